// The Lingver replacement's initialiser (stubs/com/yariksoffice/lingver) under the renamed name
// SUPApplication calls: b_2.f.c(application, store) is Lingver's init.
package aa

import android.app.Application
import com.yariksoffice.lingver.Lingver

class b_2 private constructor() {
    class Initializer internal constructor() {
        fun c(application: Application, store: ba.b_2): Lingver = Lingver.init(application, store)
    }

    companion object {
        @JvmField
        val f = Initializer()
    }
}
