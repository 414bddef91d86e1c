/*
 * Builds and removes an in-app help overlay over a parent view. showHelp empties the overlay found
 * by id, then, once the parent is attached or gets window focus, adds a close cross over the help
 * button and a "?" spot over each shown descendant whose id has a HelpTag. Tapping a spot hides
 * the other spots and the cross, adds a popup with a title and a scrolling body, and draws a line
 * that joins the spot to the popup. Placement depends on orientation and on which half of the
 * screen the spot is in. The singleton keeps state between calls: the id-to-tag map, the spot list
 * and the tag of the open spot, so a later showHelp can reopen the same popup; clearOverlay resets
 * all of it and notifies observers with false.
 */
package meltaren.reply.help.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import analytics.AnalyticsManager
import com.dorvera.easyway.R
import extensions.descendants
import uj.a_2
import views.HelpableView
import java.util.Observable
import java.util.NoSuchElementException
import kotlin.math.roundToInt

object HelpManager : Observable() {

    /**
     * Values are either a HelpTag or a Map from parent id to HelpTag; addSpots throws on any other
     * type. showHelp assigns this before addSpots reads it.
     */
    private lateinit var mHelpableTags: Map<Int, Any>
    /**
     * Tag string of the spot whose popup is open, or null. It survives showHelp rebuilding the
     * overlay, so performClickOnTag can reopen that popup; both close handlers and clearOverlay
     * null it.
     */
    private var activeSpotTag: String? = null
    /**
     * Every spot made by createSpotView since the last clear, used to hide or restore them
     * together and to find a spot by tag.
     */
    private val spotViews: MutableList<View> = mutableListOf()
    private val config: HelpScreenItems = HelpScreenItems()

    private fun createLineView(context: Context) = View(context).apply {
        setBackgroundColor(ContextCompat.getColor(context, config.getColor()))
    }

    private fun showPopupForSpot(clickedSpot: View, tags: HelpTag) {
        if (activeSpotTag!=null && clickedSpot.isPressed) {
            a_2.i("There is already a spot clicked!!")
            return //there is already a spot clicked
        }

        // addSpots always sets spot tags as Strings and adds spots directly to the overlay
        // RelativeLayout, so both casts hold for spot views.
        activeSpotTag = clickedSpot.tag as String
        val context = clickedSpot.context
        val overlayView = clickedSpot.parent as RelativeLayout
        val popupView = createPopupLayout(context, overlayView, clickedSpot, tags)



        // After showHelp, child 0 of the overlay is the close cross from addHelpButton, because
        // findOverlay empties the overlay before it is added; it is hidden along with the other
        // spots while a popup is open.
        hideViewsExcept(spotViews, clickedSpot)
        val background = overlayView.getChildAt(0)
        setInvisible(background)

        // Portrait draws a vertical line (width = thickness) and landscape a horizontal one
        // (height = thickness); the other dimension is set per case below.
        var lineY = clickedSpot.top + clickedSpot.height / 2
        var rawLineH = context.resources.getDimension(R.dimen.help_line_thickness).toInt()
        // Forces an odd thickness so the line centres exactly: thickness 4 becomes 5, lineW / 2 =
        // 2, and the line covers centre-2 to centre+2.
        if (isEven(rawLineH)) {
            rawLineH = rawLineH +1
        }
        var lineH = if (isPortrait(context)) 0 else rawLineH
        var lineW = if (isPortrait(context)) rawLineH else 0
        val lineX: Int = if (isPortrait(context)) {
            // A spot in the lower half gets a line from 45% of the overlay height down to the spot
            // top, where the popup ends. Example: height 1000, spot top 700 gives lineY 450 and
            // lineH 250.
            if (isInLowerHalfOf(clickedSpot)) {
                lineY = (overlayView.height * 0.45f).toInt()
                lineH = clickedSpot.top - (overlayView.height * 0.45f).toInt()
                clickedSpot.left + clickedSpot.width / 2 - lineW / 2
            } else {
                // A spot in the upper half gets a line from its bottom down to the 55% threshold,
                // where the popup starts. Example: height 1000, spot top 100 and height 60 give
                // lineY 160 and lineH 550 - 160 = 390.
                lineY = clickedSpot.top + clickedSpot.height
                lineH = bottomThreshold(overlayView) - lineY
                clickedSpot.left + clickedSpot.width / 2 - lineW / 2
            }

        } else {
            // Left-half spot: the line runs from the spot's right edge to 55% of the width, where
            // the popup starts. Example: width 2000, spot right 600 gives x 600 and width 500.
            if (isInLeftHalf(clickedSpot)) {
                lineY = lineY + rawLineH.div(2)
                lineW = (overlayView.width * 0.55f).toInt() - clickedSpot.right
                clickedSpot.right
            } else {
                // Right-half spot: the line runs from 45% of the width to the spot's left edge.
                // The popup sits at 5% with width 40%, so it ends at that same 45%.
                lineW = clickedSpot.left - (overlayView.width * 0.45f).toInt()
                (overlayView.width * 0.45f).toInt()
            }
        }

        overlayView.addView(popupView)

        createLineView(context).let {
            val lvp = RelativeLayout.LayoutParams(lineW, lineH)
            lvp.marginStart = lineX
            lvp.topMargin = lineY
            it.layoutParams = lvp
            @SuppressLint("DefaultLocale")
            val tag = String.format("line_view_pointing_at_%s", popupView.hashCode())
            it.tag = tag
            overlayView.addView(it)
        }




        // A tap anywhere on the overlay closes the popup; the close handler removes this listener,
        // so the overlay ignores taps again.
        overlayView.setOnClickListener {
            onOverlayClick(overlayView, popupView, it)
        }
    }

    /**
     * Undoes showPopupForSpot: it shows child 0 and all spots again, removes this popup and its
     * line, and clears activeSpotTag so another spot can open. onCloseClick runs the same steps.
     */
    private fun onOverlayClick(overlayView: RelativeLayout, popupView: LinearLayout, view: View) {
        overlayView.setOnClickListener(null)
        (listOf(overlayView.getChildAt(0)) + spotViews).map { setVisible(it) }
        val tag = "line_view_pointing_at_%s".format(popupView.hashCode())
        val lineView = overlayView.findViewWithTag<View>(tag)
        overlayView.removeView(lineView); overlayView.removeView(popupView)
        activeSpotTag = null
    }

    private fun createPopupLayout(
            context: Context,
            overlayView: RelativeLayout,
            clickedSpot: View,
            tags: HelpTag
    ): LinearLayout {

        // The popup stacks the close button, title and scrolling body. Its real height is known
        // only after layout, so final placement happens in a one-shot global layout listener.
        return LinearLayout(context).apply {
            setBackgroundColor(ContextCompat.getColor(context, config.getColor()))
            orientation = LinearLayout.VERTICAL

            addView(createCloseButton(context, overlayView, this))
            addView(createTitleText(context, tags))
            addView(createScrollView(context, tags))



            if (isPortrait(context)) {
                // Portrait popups are 90% of the overlay width, centred horizontally, and at most
                // 40% of its height.
                val maxHeightPx = (overlayView.height * .40f).toInt()
                val lvp = RelativeLayout.LayoutParams(this.width, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    width = (overlayView.width * .90f).toInt()
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                }
                layoutParams = lvp

                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Waits for a measured, non-zero size, then removes itself so the
                        // adjustment runs once, even though requestLayout below triggers another
                        // layout pass.
                        if (width > 0 && height > 0) {
                            this@apply.viewTreeObserver.removeOnGlobalLayoutListener(this)

                            // Example with overlay height 1000 (cap 400): a 300 px popup for a
                            // lower spot gets top 450 - 300 = 150 and ends where the line starts.
                            // A 500 px popup is capped to 400 with top 50, so it also ends at 450.
                            // Upper spots always start at 550.
                            val isHeightExcessive = this@apply.height >= maxHeightPx
                            val layoutParam = this@apply.layoutParams as RelativeLayout.LayoutParams

                            if (isHeightExcessive) {
                                layoutParam.height = maxHeightPx
                            }

                            layoutParam.topMargin = if (isInLowerHalfOf(clickedSpot)) {
                                if (isHeightExcessive) topThreshold(overlayView)
                                else (overlayView.height * 0.45f).toInt() - this@apply.height
                            } else {
                                bottomThreshold(overlayView)
                            }


                            requestLayout()
                        }
                    }
                })
            } else {

                // Landscape popups are 40% of the width and at most 90% of the height. They start
                // at 55% of the width for a left-half spot, or at 5% for a right-half one.
                val maxHeightPx = (overlayView.height * .9f).toInt()
                val popupWidth = (overlayView.width * .40f).toInt()
                val lvp = RelativeLayout.LayoutParams(popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                val startLimit = if (isInLeftHalf(clickedSpot)) (overlayView.width * .55f).toInt()
                else computeOffsets(overlayView, Side.LEFT).second
                lvp.apply { marginStart = startLimit }

                layoutParams = lvp


                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (width > 0 && height > 0) {
                            this@apply.viewTreeObserver.removeOnGlobalLayoutListener(this)

                            // Centres the popup on the spot's vertical centre. Lower spots are
                            // clamped at the bottom limit (95%) and upper spots at the top limit
                            // (5%). Example with height 1000 and popup 300: centre 900 gives 1050
                            // > 950, so top 650; centre 100 gives -50 < 50, so top 50.
                            val isHeightExcessive = this@apply.height >= maxHeightPx
                            val topLimit = computeOffsets(overlayView, Side.TOP).second
                            val bottomLimit = computeOffsets(overlayView, Side.BOTTOM).second
                            val spotCenterYPos = clickedSpot.top + clickedSpot.height / 2
                            val halfPopupHeight = this@apply.height / 2
                            val layoutParam = this@apply.layoutParams as RelativeLayout.LayoutParams

                            if (isHeightExcessive) {
                                layoutParam.height = maxHeightPx
                            }

                            if (!isHeightExcessive) {
                                layoutParam.topMargin =  if (isInLowerHalfOf(clickedSpot)) {
                                    if ((spotCenterYPos + halfPopupHeight) > bottomLimit) (bottomLimit - this@apply.height)
                                    else spotCenterYPos - halfPopupHeight
                                } else {
                                    val proposed = spotCenterYPos - halfPopupHeight
                                    if (proposed < topLimit) topLimit else proposed
                                }
                            } else {
                                // A popup at or above 90% of the height is capped to it and pinned
                                // at the 5% top limit.
                                layoutParam.topMargin = topLimit
                            }

                            requestLayout()
                        }
                    }
                })
            }
        }
    }

    private fun addSpots(parent: ViewGroup, overlayView: RelativeLayout) {
        val context = parent.context
        val spotSizePx = context.resources.getDimension(R.dimen.help_spot_size).toInt()
        // Spots live inside the overlay, so their margins are screen positions taken relative to
        // the overlay's own screen position.
        val overlayLocation = IntArray(2).apply {
            overlayView.getLocationOnScreen(this)
        }


        // Skips the help button itself and keeps one view per id: the first that descendants()
        // yields.
        parent.descendants().filter {
            it.isShown and (it.id != R.id.help_btn) and mHelpableTags.containsKey(it.id)
        }.distinctBy { it.id }.forEach { view ->

            // id used in the spot tag: the view id, or view id combined with its parent id
            var spotId = -1L
            val tag: HelpTag = when (val value = mHelpableTags[view.id]) {
                null -> null

                is HelpTag -> {
                    // A direct HelpTag applies only when the view's parent passes visible(); the
                    // spot id is then the plain view id.
                    if ((view.parent as View).visible()) {
                        spotId = view.id.toLong()
                        value
                    } else null
                }

                is Map<*, *> -> {
                    // A nested map lets one view id carry different help depending on its parent
                    // id; combineIds keeps such spot ids apart from plain ones.
                    val visibleParent = (view.parent as View).takeIf { it.visible() }
                    if (visibleParent != null && value[visibleParent.id] is HelpTag) {
                        spotId = combineIds(view.id, visibleParent.id)
                        value[visibleParent.id] as HelpTag
                    } else null
                }

                else -> throw RuntimeException("Unexpected value: $value")
            } ?: return@forEach

            // A HelpableView can point the spot at an inner view instead of itself.
            val helpableView = if (view is HelpableView) view.getHelpableView() else view
            val targetLocation = IntArray(2).apply {
                helpableView.getLocationOnScreen(this)
            }
            // Centres the spot on the target, shifted by half of the offset fraction times the
            // parent size. Example: target x 300, overlay x 0, width 200, spot 40, offsetX 0.1,
            // parent width 1000: (200 - 40 + 100) / 2 = 130, so marginStart is 430.
            val marginStart = targetLocation[0] - overlayLocation[0] + (helpableView.width
                    - spotSizePx + (tag.offsetX * parent.width).roundToInt()) / 2
            val topMargin = targetLocation[1] - overlayLocation[1] + (helpableView.height
                    - spotSizePx + (tag.offsetY * parent.height).roundToInt()) / 2





            // Drops a spot that would pass the right or bottom edge of the overlay's parent.
            if (marginStart + spotSizePx > (overlayView.parent as View).width
                || topMargin + spotSizePx > (overlayView.parent as View).height
            ) return@forEach


            val lvp = RelativeLayout.LayoutParams(spotSizePx, spotSizePx)
            val spotView = createSpotView(context)
            spotView.layoutParams = lvp.apply {
                this.marginStart = marginStart
                this.topMargin = topMargin
            }


            // This "spot_view_<id>" string is what activeSpotTag stores and what performClickOnTag
            // matches.
            spotView.tag = String.format("spot_view_%s", spotId.toString())
            spotView.setOnClickListener {
                onSpotTap(tag, it)
            }

            overlayView.addView(spotView)
        }


    }

    private fun onSpotTap(tag: HelpTag, view: View) {
        showPopupForSpot(view, tag)
    }

    /**
     * The popup edges in portrait are 55% of the height (top of a popup below the spot) and 5%
     * (top of a capped popup).
     */
    private fun bottomThreshold(parent: RelativeLayout):Int = (parent.height.times(0.55f)).toInt()
    private fun topThreshold(parent: RelativeLayout):Int = (parent.height.times(0.05f)).toInt()

    /**
     * The half tests compare centres. The left test is strict, so a spot centred exactly in the
     * middle counts as right half; the lower test uses <=, so parent height 1000 with a child
     * centre of 500 counts as lower.
     */
    private fun isInLeftHalf(child: View):Boolean = (child.parent as View).width.div(2) > child.left + child.width/2
    private fun isInLowerHalfOf(child: View): Boolean = (child.parent as View).height.div(2) <= child.top + child.height/2
    /**
     * The second value is the limit for that side, measured from the start or top edge: 5% for
     * LEFT and TOP, 95% for BOTTOM and RIGHT. The first value is always 5%.
     */
    private fun computeOffsets(view: View, side: Side): Pair<Int, Int> {
        return when (side) {
            Side.LEFT -> {
                Pair((view.width * 0.05f).toInt()
                        , (view.width * 0.05f).toInt())
            }

            Side.TOP -> {
                Pair((view.height * 0.05f).toInt()
                        , (view.height * 0.05f).toInt())
            }

            Side.BOTTOM -> {
                Pair((view.height * 0.05f).toInt()
                        , (view.height * 0.95f).toInt())
            }

            Side.RIGHT -> {
                Pair((view.width * 0.05f).toInt()
                        , (view.width * 0.95f).toInt())
            }

        }
    }
    private enum class Side { TOP, BOTTOM, LEFT, RIGHT }

    /**
     * Offsets are fractions of the parent's width and height. A resource id of -1, or any id that
     * getText cannot find, shows "?" through getTextOrDefault.
     */
    data class HelpTag(
        val offsetX: Float = 0F,
        val offsetY: Float = 0F,
        val resIdTitle: Int = -1,
        val resIdBody: Int = -1
    )

    //
    //
    // CREATOR of VIEWS
    //
    //

    private fun createBodyText(context: Context, tag: HelpTag) = TextView(context).apply {
        /**
         * The body is padded on all sides; the title below only horizontally, so the two sit close
         * together.
         */
        text = getTextOrDefault(context, tag.resIdBody)
        gravity = Gravity.START
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.help_popup_body))
        context.resources.getDimension(R.dimen.help_popup_padding).toInt().also {
            setPadding(it, it, it, it)
        }
    }

    private fun createTitleText(context: Context, tag: HelpTag) = TextView(context).apply {
        text = getTextOrDefault(context, tag.resIdTitle)
        gravity = Gravity.START
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.help_popup_title))


        setTypeface(typeface, Typeface.BOLD)
        val pad = context.resources.getDimension(R.dimen.help_popup_padding).toInt()
        setPadding(pad,0,pad,0)
    }

    /**
     * Wrapping the body in a ScrollView keeps long text readable when the popup height is capped.
     */
    private fun createScrollView(context: Context, tag: HelpTag) = ScrollView(context).apply {
        val bodyTextView = createBodyText(context, tag)
        addView(bodyTextView)
    }

    /**
     * The spot id of a view whose help depends on its parent: the view id in the high 32 bits and
     * the parent id in the low ones, so it never equals a plain view id.
     */
    private fun combineIds(viewId: Int, parentId: Int): Long =
        (viewId.toLong() shl 32) or (parentId.toLong() and 0xffffffffL)

    /**
     * Creating a spot also adds it to spotViews; showHelp and clearOverlay are what empty that
     * list.
     */
    private fun createSpotView(context: Context) = AppCompatTextView(context).apply {
        background = ContextCompat.getDrawable(context, R.drawable.help_spot_bg)
        text = "?"
        gravity = Gravity.CENTER
        setTextColor(Color.BLACK)
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
        spotViews.add(this)
    }

    private fun addHelpButton(parent: ViewGroup, overlayView: RelativeLayout)
    {
        val context = parent.context
        // The help button must be in the parent (the !! throws otherwise), and its width is read,
        // so it must already be laid out. showHelp waits for attachment or focus for this reason.
        val helpButton = parent.findViewById<View>(R.id.help_btn)!!
        val crossSizePx = context.resources.getDimension(R.dimen.help_close_btn_size).toInt()
        val helpSizePx = helpButton.width
        val statusBarHeight = Utility.getStatusBarHeight(context)

        a_2.g("HELPSPOT").a("crossSizePx = $crossSizePx")
        a_2.g("HELPSPOT").a("helpSizePx = $helpSizePx")

        // Centres the cross on the help button. Example: help 120 px, cross 80 px gives an offset
        // of 20 on both axes.
        val centerOffset = (helpSizePx-crossSizePx)/2

        a_2.g("HELPSPOT").a("centerOffset = $centerOffset")

        val (helpButtonLeftMargin, helpButtonTopMargin) = IntArray(2).apply {
            helpButton.getLocationInWindow(this)
        }


        a_2.g("HELPSPOT").a("Absolute coordinates of help btn: left $helpButtonLeftMargin px, top $helpButtonTopMargin px")




        // Because this is the first child added after findOverlay empties the overlay, popups hide
        // it through getChildAt(0) and closePopup clicks it.
        ImageView(context).also {
            it.setOnClickListener { v ->
                closeOverlay(overlayView, v)

            }

            it.setImageResource(R.drawable.btn_help_close)

            val lp = RelativeLayout.LayoutParams(crossSizePx, crossSizePx)
            lp.marginStart = helpButtonLeftMargin + centerOffset
            // The window y has the status bar height reported by Utility subtracted to get the
            // overlay top margin.
            lp.topMargin = helpButtonTopMargin + centerOffset - statusBarHeight

            it.layoutParams = lp

            overlayView.addView(it)
        }
    }

    private fun createCloseButton(context: Context, overlayView: RelativeLayout, popupView: LinearLayout)
        = TextView(context).apply {
        text = "X"
        gravity = Gravity.END
        setTextSize(TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.help_popup_close_btn_size))
        setTypeface(typeface, Typeface.BOLD)
        context.resources.getDimension(R.dimen.help_popup_padding).toInt().also {
            setPadding(0, 0, it, 0)
        }
        setOnClickListener {
            onCloseClick(overlayView,
                popupView, it)
        }
        // closePopup finds this button by this tag to close the open popup.
        tag = "close_popup_view"
    }

    private fun onCloseClick(overlayView: RelativeLayout, popupView: LinearLayout, view: View,)
    {
        overlayView.setOnClickListener(null)
        (listOf(overlayView.getChildAt(0)) + spotViews).map { setVisible(it) }
        val tag = "line_view_pointing_at_%s".format(popupView.hashCode())
        val lineView = overlayView.findViewWithTag<View>(tag)
        overlayView.removeView(lineView); overlayView.removeView(popupView)
        activeSpotTag = null
    }

    private fun findOverlay(parent: ViewGroup): RelativeLayout {
        // Throws if the parent lacks help_overlay or it is not a RelativeLayout. Old children are
        // removed so repeated showHelp calls do not stack spots.
        parent.findViewById<ViewGroup>(R.id.help_overlay)!!.also { result ->
            result.removeAllViews()
            setVisible(result)
            return result as RelativeLayout
        }
    }

    private fun getTextOrDefault(context: Context, resId: Int, defaultText: String = "?"): String {
        return try {
            // getText throws Resources.NotFoundException for an unknown id; the default text is
            // shown instead.
            context.getText(resId).toString()
        } catch (e: Resources.NotFoundException) {
            defaultText
        }
    }

    /**
     * Waits until the matching spot is laid out, because the popup geometry reads its position and
     * size, then clicks it without a sound. If no spot has the tag, for example because that view
     * is no longer shown, first throws and activeSpotTag is reset.
     */
    private fun performClickOnTag(tag: String)
    {
        try {
            spotViews.first { it.tag == tag }.apply {
                viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (width>0 && height>0) {
                            this@apply.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            isSoundEffectsEnabled = false
                            performClick()
                            isSoundEffectsEnabled = true
                        }
                    }
                })

            }
        } catch (e: NoSuchElementException) {
            a_2.c(e)
            activeSpotTag = null
        }
    }

    private fun clearOverlay(overlayView: RelativeLayout)
    {
        // setGone and the observer notification with false mark the overlay as closed. The map is
        // reloaded from the shared config object.
        overlayView.removeAllViews(); overlayView.setGone()

        activeSpotTag = null
        spotViews.clear(); mHelpableTags = config.getHelpItems()
        setChanged()
        notifyObservers(false)
        AnalyticsManager.sendHelpScreenView(false)
    }

    /**
     * With a popup open, this clicks the popup's close button so only the popup closes. Otherwise
     * it clicks child 0, the close cross, which closes the whole overlay. Sound is muted during
     * the click.
     */
    fun closePopup(overlayView: RelativeLayout)
    {
        activeSpotTag?.let {
            overlayView.findViewWithTag<View>("close_popup_view").apply {
                isSoundEffectsEnabled = false
                performClick()
                isSoundEffectsEnabled = true
            }
        } ?: overlayView.getChildAt(0).apply {
            isSoundEffectsEnabled = false
            performClick()
        }
    }

    private fun closeOverlay(overlayView: RelativeLayout, view: View)
    {
        clearOverlay(overlayView)
    }

    fun showHelp(parent: ViewGroup)
    {

        // activeSpotTag is kept on purpose, so showAction can reopen the popup that was open
        // before.
        spotViews.clear(); mHelpableTags = HelpScreenItems().getHelpItems()
        val overlayView = findOverlay(parent)



        // Order matters: the cross must be child 0 before any spot is added, and a reopened popup
        // needs the spots to exist.
        fun showAction() {
            addHelpButton(parent, overlayView)
            addSpots(parent, overlayView)

            activeSpotTag?.let { tag ->
                performClickOnTag(tag)
            } ?: a_2.a("_showHelp: no one spot has been clicked before.")
        }

        // If the parent is not attached yet, this waits for the first focus change and removes the
        // listener on that first call, whether or not focus was gained.
        if (parent.isAttachedToWindow) showAction()
        else parent.viewTreeObserver.addOnWindowFocusChangeListener(object:ViewTreeObserver.OnWindowFocusChangeListener {
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                parent.viewTreeObserver.removeOnWindowFocusChangeListener(this)
                showAction()
            }
        })


        // The help-screen event is sent at once, even when showing the overlay is deferred.
        AnalyticsManager.sendHelpScreenView(true)
    }
}
