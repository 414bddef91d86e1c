/*
 * Gathers stateless Android helpers in a companion object: locale tags, pixel sizes, intents for
 * the browser and dialer, connectivity and hardware-part checks, and a last-trip button update.
 * Context parameters default to SUPApplication's application context, so those checks can run
 * without a caller-supplied context. The intent helpers start activities directly, and
 * isDialerAvailable can be called first to check that a dialer exists. setButtonLastTrip is the
 * only asynchronous function, and it moves between the IO and Main dispatchers.
 */
package meltaren.reply.help.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import app.repository.VehicleRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import meltaren.reply.eu.SUPApplication
import meltaren.reply.eu.enums.PartNumberHwTable
import meltaren.reply.eu.enums.VehicleType
import kotlin.math.ceil

/**
 * 通用工具类
 */
class Utility {
    companion object {

        /** The Authorization header value of a token, as the back-end expects it. */
        fun toBearer(token: String?): String = "Bearer $token"

        /**
         * 根据语言标识符获取地区标签
         */
        fun toLocaleTag(lan: String): String {
            // Maps a two-letter language code to a lower-case language-region tag. Most repeat the
            // code as the region, but el, sl, cs, sv, et, da and zh take other regions, and en and
            // any unlisted code give en-gb.
            return when (lan) {
                "de" -> "de-de"
                "en" -> "en-gb"
                "es" -> "es-es"
                "fr" -> "fr-fr"
                "it" -> "it-it"
                "hu" -> "hu-hu"
                "nl" -> "nl-nl"
                "pl" -> "pl-pl"
                "pt" -> "pt-pt"
                "el" -> "el-gr"
                "ro" -> "ro-ro"
                "hr" -> "hr-hr"
                "bg" -> "bg-bg"
                "sk" -> "sk-sk"
                "lt" -> "lt-lt"
                "sl" -> "sl-si"
                "cs" -> "cs-cz"
                "sv" -> "sv-se"
                "fi" -> "fi-fi"
                "et" -> "et-ee"
                "lv" -> "lv-lv"
                "tr" -> "tr-tr"
                "ru" -> "ru-ru"
                "da" -> "da-dk"
                "zh" -> "zh-cn"
                else -> "en-gb"
            }
        }

        /**
         * 获取车辆类型
         */
        fun getVehicleType(): VehicleType {
            val type = VehicleType.S_WAY
            return type
        }

        /**
         * 将dp值转换为px值
         */
        fun dpToPx(dp: Int, context: Context): Int {
            val density = context.resources.displayMetrics.density
            // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
            // density 2.625 is 26.25, plus 0.5 is 26.75, giving 26.
            return (dp * density + 0.5f).toInt()
        }

        /**
         * 获取状态栏高度
         */
        fun getStatusBarHeight(context: Context): Int {
            val resources: Resources = context.resources
            // Reads the platform's own status_bar_height dimension, and getIdentifier returns 0
            // when it is absent.
            val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
            val defaultHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 24 else 25
            return if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else {
                // The fallback is 24 dp from Android M onward and 25 dp before, scaled by density
                // and rounded up, e.g. 24 at density 3.0 gives 72.
                ceil(defaultHeight * resources.displayMetrics.density).toInt()
            }
        }

        /**
         * 转跳到浏览器打开对应的URL地址
         */
        fun openUrl(context: Context, url: String) {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // startActivity throws ActivityNotFoundException when no app handles the URL.
            context.startActivity(browserIntent)
        }

        /**
         * 检测拨号组件是否存在
         */
        fun isDialerAvailable(context: Context = SUPApplication.instance.applicationContext): Boolean {
            // 获取 PackageManager 实例
            val packageManager = context.packageManager
            // 创建拨号意图
            val dialIntent = Intent(Intent.ACTION_DIAL)
            // 查询是否有应用程序可以处理拨号意图
            val resolveInfoList = packageManager.queryIntentActivities(dialIntent, 0)
            // 如果列表不为空，表示拨号组件可用
            return resolveInfoList.isNotEmpty()
        }

        /**
         * 判断是否有网络连接
         */
        fun isNetworkConnected(context: Context = SUPApplication.instance.applicationContext): Boolean {
            // 获取ConnectivityManager实例
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // 获取当前激活的网络信息
            val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
            // 如果网络信息不为空并且已连接，返回 true；否则返回 false
            return activeNetwork != null && activeNetwork.isConnected
        }

        /**
         * 判断硬件零件号是否支持
         */
        fun isHwPartNumberSupported(hwPartNumber: String): Boolean {
            val pn: PartNumberHwTable =
                try {
                    // valueOf needs an exact, case-sensitive enum constant name. Any other string
                    // becomes NOT_AVAILABLE and so is unsupported.
                    PartNumberHwTable.valueOf(hwPartNumber)
                } catch (_: IllegalArgumentException) {
                    PartNumberHwTable.NOT_AVAILABLE
                }
            return when (pn) {
                // Only these two part numbers are supported.
                PartNumberHwTable.PCM_HICV2,
                PartNumberHwTable.PCM_HICV2ADR,
                -> true

                else -> false
            }
        }

        /**
         * 转跳到拨号页面
         */
        fun openDialer(activity: Activity) {
            val intent = Intent(Intent.ACTION_DIAL)
            activity.startActivity(intent)
        }

        /**
         * 拨号电话号码
         */
        fun dialNumber(activity: Activity, phoneNumber: String) {
            // fromParts encodes the number as the tel scheme-specific part, and ACTION_DIAL only
            // fills in the dialer without placing the call.
            val uri = Uri.fromParts("tel", phoneNumber, null)
            val intent = Intent(Intent.ACTION_DIAL, uri)
            activity.startActivity(intent)
        }

        /** 当前车辆有最近行程时启用图标，否则调用回调 */
        fun setButtonLastTrip(scope: LifecycleCoroutineScope, imageView: ImageView, enableIfConnected: () -> Unit) {
            // The repository lookup runs on the IO dispatcher, and each view or callback step
            // switches to Main. The launch is tied to the lifecycle scope, so it is cancelled
            // along with that lifecycle.
            scope.launch(Dispatchers.IO) {
                val vehicle = VehicleRepository.getCurrentVehicle()
                // A missing vehicle and a vehicle without a last trip both lead to the callback.
                // This function only ever sets isEnabled to true and never disables the icon.
                if (vehicle == null || vehicle.lastTrip == null) {
                    withContext(Dispatchers.Main) {
                        enableIfConnected()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        imageView.isEnabled = true
                    }
                }
            }
        }
    }
}
