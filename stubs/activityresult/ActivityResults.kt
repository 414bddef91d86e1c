// Start-an-activity-for-a-result helpers on AndroidX's Activity Result API: each call registers a
// one-shot launcher on the activity's registry, launches the intent and hands the outcome
// (RESULT_OK or not, and the returned data) to the callback.
package activityresult

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import java.util.concurrent.atomic.AtomicInteger

private val nextKey = AtomicInteger()

fun ComponentActivity.startActivityForResult(intent: Intent, onResult: (Boolean, Intent?) -> Unit) {
    var launcher: ActivityResultLauncher<Intent>? = null
    launcher = activityResultRegistry.register(
        "activityresult#${nextKey.getAndIncrement()}",
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        launcher?.unregister()
        onResult(result.resultCode == Activity.RESULT_OK, result.data)
    }
    launcher.launch(intent)
}

fun ComponentActivity.launchForResult(intent: Intent, onResult: (Boolean, Intent?) -> Unit) =
    startActivityForResult(intent, onResult)
