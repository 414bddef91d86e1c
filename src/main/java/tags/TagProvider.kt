/*
 * Returns one fixed log tag; every call gives the same constant.
 */
package tags

/** The tag of the driver card association's log lines. */
object TagProvider {
    fun tag(): String = "DCAssociationWizard"
}
