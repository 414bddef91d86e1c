/*
 * Lets the user pick an auto-stop time as whole hours plus quarter hours. The hours picker's
 * change listener changes the minutes picker's minimum and its enabled state, and the same rules
 * are applied again when saved indices are restored. Set reports the result to the parent fragment
 * or activity found in onAttach; Cancel only notifies it.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.NumberPicker
import app.ui.binding.AutoStopBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dorvera.easyway.R
import java.lang.reflect.InvocationTargetException

internal class AutoStopTimePicker : AppDialog() {

    interface AutoStopListener {
        fun onAutoStopSelected(time: Pair<Int, Int>)
        fun onAutoStopCancelled() {}
    }

    private var listener: AutoStopListener? = null

    private var _binding: AutoStopBinding? = null

    /**
     * Usable only between onCreateDialog and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = AutoStopBinding.inflate(LayoutInflater.from(context))

        // With no arguments the limit is 11. Arguments without the key would give 0 from getInt,
        // though newInstance always sets it.
        val maxHours = arguments?.getInt("AUTO_STOP_MAX_HOURS") ?: 11

        binding.hours.apply {
            maxValue = maxHours
            minValue = 0
            setFormatter { i -> String.format("%02d", i) }
            // The old value is handled before the new one, so a change from 0 straight to maxHours
            // first lowers the minutes minimum to 0 and then sets minutes to 0. Entering 0 hours
            // raises the minimum to 1, so 0:00 cannot be chosen. Entering maxHours fixes minutes
            // at 0 and disables them, so maxHours:00 is the longest time.
            setOnValueChangedListener { _: NumberPicker, oldVal: Int, newVal: Int ->
                when (oldVal) {
                    maxHours -> binding.minutes.isEnabled = true
                    0 -> binding.minutes.minValue = 0
                }
                when (newVal) {
                    0 -> binding.minutes.minValue = 1
                    maxHours -> {
                        binding.minutes.value = 0
                        binding.minutes.isEnabled = false
                    }
                }
            }
            // Steps the picker once through its hidden changeValueByOne method
            try {
                val method = this.javaClass.getDeclaredMethod("changeValueByOne", Boolean::class.javaPrimitiveType)
                method.isAccessible = true
                method.invoke(this, true)
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
        }
        binding.minutes.apply {
            maxValue = 3
            minValue = 1
            // Shows the index times 15: indices 1, 2 and 3 read 15, 30 and 45, and index 0,
            // allowed only when hours are nonzero, reads 00.
            setFormatter { i: Int -> String.format("%02d", i * 15) }
            if (savedInstanceState != null) {
                // Hours are restored first so that the minutes minimum can drop to 0 before the
                // saved minute index is applied. The maxHours rule from the change listener is
                // then repeated.
                binding.hours.value = savedInstanceState.getInt(H_INDEX)
                if (binding.hours.value != 0) binding.minutes.minValue = 0
                binding.minutes.value = savedInstanceState.getInt(M_INDEX)
                binding.minutes.isEnabled = binding.hours.value != maxHours
                if (binding.hours.value == maxHours) binding.minutes.value = 0
            }
            // Steps the picker once through its hidden changeValueByOne method
            try {
                val method = this.javaClass.getDeclaredMethod("changeValueByOne", Boolean::class.javaPrimitiveType)
                method.isAccessible = true
                method.invoke(this, true)
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
        }

        return MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme).setView(binding.root)
            .setPositiveButton(context?.getText(R.string.set)) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                // Turns the index into minutes: 2 hours with index 3 gives Pair(2, 45), and
                // maxHours gives (maxHours, 0).
                listener?.onAutoStopSelected(Pair(binding.hours.value, 15 * binding.minutes.value))
            }
            .setNegativeButton(context?.getText(R.string.cancel)) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                listener?.onAutoStopCancelled()
            }.create()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment that implements the listener takes precedence over the activity. With
        // neither, attaching fails with a RuntimeException.
        listener = (if (parentFragment is AutoStopListener) parentFragment
        else if (activity is AutoStopListener) activity
        else throw RuntimeException("$context must implement AutoStopListener")) as AutoStopListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores picker indices rather than minutes; onCreateDialog maps them back.
        outState.putInt(H_INDEX, binding.hours.value)
        outState.putInt(M_INDEX, binding.minutes.value)
    }

    companion object {
        private const val M_INDEX = "dialogs.AutoStopTimePicker.M_INDEX"
        private const val H_INDEX = "dialogs.AutoStopTimePicker.H_INDEX"

        internal fun newInstance(maxHours: Int) = AutoStopTimePicker().apply {
            val args = Bundle()
            args.putInt("AUTO_STOP_MAX_HOURS", maxHours)
            arguments = args
        }
    }
}
