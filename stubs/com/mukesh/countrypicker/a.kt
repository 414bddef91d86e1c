// Part of the small replacement for the country-picker library: the renamed name under which
// the app names its Country class.
@file:Suppress("ClassName")

package com.mukesh.countrypicker

typealias a = Country
