@file:JvmMultifileClass
@file:JvmName("AppUtilsKt")

package meltaren.reply.help.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withTimeout
import java.util.concurrent.TimeoutException

// The forms below are the helpers of AppUtilsKt.kt as other files call them. Where a Java caller
// passes a mask and a marker, each set bit of the mask stands for an argument left at its default
// (bit 1 for the first argument after the receiver, bit 2 for the second, and so on).

fun <T : Activity> launchActivityWithDefaults(activity: Activity, activityClass: Class<T>, finishCurrent: Boolean,
                                              clearTask: Boolean, bundle: Bundle?, mask: Int, marker: Any?) {
    activity.launchActivity(
        activityClass,
        if (mask and 2 != 0) false else finishCurrent,
        if (mask and 4 != 0) false else clearTask,
        if (mask and 8 != 0) null else bundle
    )
}

fun setVisibilityStateDefault(view: View, visible: Boolean) = view.setVisibilityState(visible)

fun setVisibilityStateDefault(view: View, visible: Boolean, or: Boolean, mask: Int, marker: Any?) =
    view.setVisibilityState(visible, if (mask and 2 != 0) true else or)

@JvmName("setVisibilityStateDefault\$default")
fun setVisibilityStateDefaultMasked(view: View, visible: Boolean, or: Boolean, mask: Int, marker: Any?) =
    setVisibilityStateDefault(view, visible, or, mask, marker)

fun isPositiveNumber(number: Number, includeZero: Boolean) = number.isPositive(includeZero)

fun isPositiveNumberDefault(number: Number) = number.isPositive()

@JvmName("isPositiveNumberDefault\$default")
fun isPositiveNumberDefaultMasked(number: Number, includeZero: Boolean, mask: Int, marker: Any?) =
    number.isPositive(if (mask and 1 != 0) true else includeZero)

// A distance counts only when it is above zero, as the time span does in the same callers
fun isInvalidDistance(distance: Number) = !distance.isPositive(includeZero = false)

fun hideViewsExcept(views: List<View>, vararg shown: View) = views.showOnly(*shown)

fun hide(view: View) = view.setGone()

fun show(view: View) = view.setVisible()

fun getColor(resId: Int) = getAppColor(resId)

fun getColorCompat(resId: Int) = getAppColor(resId)

fun getAppString2(resId: Int, vararg formatArgs: Any) = getAppString(resId, *formatArgs)

fun Job?.isRunning() = this?.isActive == true

/**
 * The whole flow must complete within timeoutDuration ms; past it the collection is cancelled and
 * a TimeoutException, an ordinary Exception, is thrown to the collector.
 */
fun <T> Flow<T>.timeoutFlow(timeoutDuration: Long): Flow<T> = flow {
    try {
        withTimeout(timeoutDuration) { emitAll(this@timeoutFlow) }
    } catch (e: TimeoutCancellationException) {
        throw TimeoutException("Flow timed out after $timeoutDuration ms")
    }
}

fun <T> flowWithTimeout(flow: Flow<T>, timeoutDuration: Long): Flow<T> = flow.timeoutFlow(timeoutDuration)

fun repeatOnLifecycleDefault(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit) =
    owner.repeatOnLifecycle(block = block)

@JvmName("isPositiveNumberDefaultOf")
fun Number.isPositiveNumberDefault() = isPositive()

/** Whether the view is shown; see isVisible. */
fun View.visible() = isVisible()

// Kotlin callers also call these helpers with the receiver as the first argument, and the three
// below on their first argument.

@JvmName("isValidEmailOf")
fun String?.isValidEmail(): Boolean = isValidEmail(this)

@JvmName("getAppStringOf")
fun Int.getAppString(): String = getAppString(this)

@JvmName("defaultIfEmptyOf")
fun String.defaultIfEmpty(): String = defaultIfEmpty(this)

@JvmName("setGoneOf")
fun setGone(view: View) = view.setGone()

@JvmName("setVisibleOf")
fun setVisible(view: View) = view.setVisible()

@JvmName("setInvisibleOf")
fun setInvisible(view: View) = view.setInvisible()

@JvmName("setAllGoneOf")
fun setAllGone(views: Iterable<View>) = views.setAllGone()

@JvmName("navigateToOf")
fun navigateTo(fragment: Fragment, directions: NavDirections) = fragment.navigateTo(directions)

@JvmName("setValueSafeOf")
fun <T> setValueSafe(data: MutableLiveData<T>, value: T) = data.setValueSafe(value)

@JvmName("isNullOf")
fun isNull(value: Any?) = value.isNull()

@JvmName("isNotNullOf")
fun isNotNull(value: Any?) = value.isNotNull()

@JvmName("isTrueOf")
fun isTrue(value: Boolean?) = value.isTrue()

@JvmName("isPortraitOf")
fun isPortrait(context: Context) = context.isPortrait()

@JvmName("isEvenOf")
fun isEven(value: Int) = value.isEven()

@JvmName("hideKeyboardOf")
fun hideKeyboard(activity: Activity) = activity.hideKeyboard()

@JvmName("hasPermissionOf")
fun hasPermission(context: Context, permission: String) = context.hasPermission(permission)

@JvmName("underlineTextOf")
fun underlineText(view: TextView) = view.underlineText()

@JvmName("setVisibilityStateOf")
fun setVisibilityState(view: View, visible: Boolean) = view.setVisibilityState(visible)

@JvmName("hasAllPermissionsOf")
fun hasAllPermissions(context: Context, vararg permissions: String) = context.hasAllPermissions(*permissions)
