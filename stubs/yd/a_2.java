// Stand-in for the file class of the view library's AppCompat view instantiators (splitties'
// views-dsl-appcompat, which no registry here serves) under its renamed name: the owner that
// their function references name. The code calls none of its members.
package yd;

public final class a_2 {
    private a_2() {
    }
}
