/*
 * Runs an eight-page Bluetooth audio pairing wizard in a ViewPager2, with one
 * NisConnectionWizardFragment per Step constant and a TabLayout that serves as a progress
 * indicator the user cannot touch. Pages change only by swiping: tab touches are consumed, back
 * press is ignored, and the toolbar arrow closes the activity. On each page change, the callback
 * marks every tab up to the current position. This activity has no finish button of its own.
 */
package meltaren.reply.eu.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.permission.BasePermissionActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dorvera.easyway.R
import app.ui.binding.ActivityNisConnectionWizardBinding
import app.wizard.ui.NisConnectionWizardFragment
import meltaren.reply.help.utils.getAppString
import meltaren.reply.eu.view_models.MainViewModel

class NisConnectionWizardActivity : BasePermissionActivity<MainViewModel>() {

    /**
     * Constant order fixes the page order, because the adapter builds page n from
     * Step.values()[n].
     */
    enum class Step {
        WELCOME, TURN_ON_BT, TURN_ON_INFOTAINMENT, START_PAIRING,
        ADD_HI_CONNECT_DEVICE, CHECK_BT_PIN, CONFIRM_PIN, SELECT_MEDIA_SOURCE
    }

    private lateinit var binding: ActivityNisConnectionWizardBinding
    private lateinit var viewPager: ViewPager2
    private lateinit var pagerAdapter: NisPagerAdapter

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNisConnectionWizardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        with(binding.toolbar) {
            title = getAppString(R.string.driver_pal_audio_wizard_title)
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
            setNavigationOnClickListener(::onNavigationClick)
        }
        pagerAdapter = NisPagerAdapter(this)
        viewPager = binding.nisContent.viewPager
        // Keeps one page on each side of the visible one created, so the next and previous steps
        // are ready.
        viewPager.offscreenPageLimit = 1
        viewPager.adapter = pagerAdapter
        val tabLayout: TabLayout = binding.nisContent.indicator
        val tabLayoutMediator = TabLayoutMediator(
            tabLayout, binding.nisContent.viewPager
        ) { tab: TabLayout.Tab, position: Int -> onConfigureTab(tab, position) }
        // attach creates the tab views, so the touch-blocking loop below depends on running after
        // it.
        tabLayoutMediator.attach()
        // Tabs only show progress and must not react to touches
        val tabLayoutStrip = tabLayout.getChildAt(0) as LinearLayout
        for (i in 0 until tabLayoutStrip.childCount) {
            // Returning true consumes every touch, so the tab never sees a click and tapping it
            // cannot change the page.
            tabLayoutStrip.getChildAt(i).setOnTouchListener { v, event ->
                consumeTouch(v, event)
            }
        }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Mark every step up to the current one as done
                for (i in 0..position) {
                    // For example, on position 5 (CHECK_BT_PIN) tabs 0 to 5 are flagged selected.
                    // The flag is only ever set here, never reset.
                    val tabStrip = binding.nisContent.indicator.getChildAt(0) as ViewGroup
                    tabStrip.getChildAt(i).isSelected = true
                }
                super.onPageSelected(position)
            }
        })
    }

    private fun onNavigationClick(v: View?) {
        finish()
    }

    override fun onBackPressed() {
        // Back press is ignored
    }

    private fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Tabs are left unconfigured
    }

    private fun consumeTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }

    private inner class NisPagerAdapter(fm: NisConnectionWizardActivity) : FragmentStateAdapter(fm) {
        override fun getItemCount(): Int {
            // Eight pages, one per Step.
            return Step.values().size
        }

        override fun createFragment(position: Int): Fragment {
            // The pager asks only for positions below getItemCount, so indexing values() cannot go
            // out of range.
            return NisConnectionWizardFragment
                .newInstance(Step.values()[position])
        }
    }
}
