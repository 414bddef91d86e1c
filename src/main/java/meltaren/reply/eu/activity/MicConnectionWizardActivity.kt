/*
 * Runs a seven-page microphone setup wizard. onCreate builds the toolbar, a ViewPager2 with one
 * fragment per MicWizardStep, and a TabLayout linked to the pager that only shows progress. Steps
 * change only by swiping: tab taps are swallowed, back press does nothing, and the toolbar arrow
 * closes the activity. The page callback keeps the tab marks and the finish button in step with
 * the current page. The finish button shows a loading overlay, records tracking and closes the
 * activity two seconds later.
 */
package meltaren.reply.eu.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import analytics.AnalyticsManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dorvera.easyway.R
import app.ui.binding.MicConnectionWizardBinding
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.micwizard.MicConnectionWizardFragment
import meltaren.reply.help.utils.getAppString
import meltaren.reply.help.utils.setInvisible
import meltaren.reply.help.utils.setVisible
import meltaren.reply.eu.view_models.MainViewModel
import tracking.ActivityTracker

class MicConnectionWizardActivity : MicConnectionWizardActivityBase<MainViewModel>() {

    private val mainViewModel by viewModels<MainViewModel>()
    private lateinit var binding: MicConnectionWizardBinding
    private lateinit var viewPager: ViewPager2
    private lateinit var pagerAdapter: MicPagerAdapter

    /**
     * Declaration order is the page order. The adapter maps position n to values()[n], and the
     * page callback compares positions with END_SETUP.ordinal, which is 6.
     */
    enum class MicWizardStep {
        START, SETUP_MIC, ADD_DEVICE, SELECT_CATEGORY, SELECT_DEVICE, CONFIRM_, END_SETUP
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsManager.sendMicGuide()
        binding = MicConnectionWizardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        attachViewModel(mainViewModel)
        with(binding.toolbar) {
            title = getAppString(R.string.driver_pal_alexa_wizard_title)
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
            setNavigationOnClickListener(::onNavigationClick)
        }
        pagerAdapter = MicPagerAdapter(this)
        viewPager = binding.micContent.viewPager
        // Keeps one page on each side of the visible one created, so the neighbouring steps are
        // already built when the user swipes to them.
        viewPager.offscreenPageLimit = 1
        viewPager.adapter = pagerAdapter
        val tabLayout: TabLayout = binding.micContent.indicator
        val tabLayoutMediator = TabLayoutMediator(
            tabLayout, binding.micContent.viewPager
        ) { tab: TabLayout.Tab, position: Int -> onConfigureTab(tab, position) }
        // attach creates the tab views, so the loop below that blocks their touches has to run
        // after this call.
        tabLayoutMediator.attach()
        // Tabs only show progress and must not react to touches
        val tabLayoutStrip = tabLayout.getChildAt(0) as LinearLayout
        for (i in 0 until tabLayoutStrip.childCount) {
            // The listener returns true, which consumes the touch, so the tab's own click handling
            // never runs and a tap cannot switch pages.
            tabLayoutStrip.getChildAt(i).setOnTouchListener { v, event ->
                consumeTouch(v, event)
            }
        }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Mark every step up to the current one as done
                for (i in 0..position) {
                    val tabStrip = binding.micContent.indicator.getChildAt(0) as ViewGroup
                    tabStrip.getChildAt(i).isSelected = true
                }
                // The finish button is shown only on position 6, the last page; every other page
                // hides it with setInvisible.
                if (position == MicWizardStep.END_SETUP.ordinal) {
                    setVisible(binding.micContent.alexaButton)
                } else {
                    setInvisible(binding.micContent.alexaButton)
                }
                super.onPageSelected(position)
            }
        })
        binding.micContent.alexaButton.setOnClickListener(::onSetupFinishClick)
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

    private fun onSetupFinishClick(view: View) {
        binding.loading.root.visibility = View.VISIBLE
        // The loading overlay is shown first, then tracking is sent, and a coroutine waits 2000 ms
        // before calling finish.
        ActivityTracker.track(twoPairs = false, singlePair = false)
        GlobalScope.launch {
            delay(2000)
            finish()
        }
    }

    private inner class MicPagerAdapter(fm: MicConnectionWizardActivity) : FragmentStateAdapter(fm) {

        override fun getItemCount(): Int {
            // Seven pages, one per MicWizardStep constant.
            return MicWizardStep.values().size
        }

        override fun createFragment(position: Int): Fragment {
            // ViewPager2 asks only for positions below getItemCount, so this index into values()
            // stays in range.
            return MicConnectionWizardFragment
                .newInstance(MicWizardStep.values()[position])
        }
    }
}
