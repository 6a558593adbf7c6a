/*
 * Shows a bottom sheet with a title and runs a caller-supplied callback when it is dismissed.
 * newInstance stores the title in the arguments Bundle, so the title survives recreation. The
 * callback is kept only in a field, so it runs only for instances built through newInstance.
 */
package com.quasavan.bidentime.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quasavan.bidentime.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class RatingsExplainerDialogFragment : BottomSheetDialogFragment() {
    private lateinit var titleView: TextView
    private lateinit var nextStep: () -> Unit

    companion object {
        fun newInstance(title: String, nextStepFunction: () -> Unit) =
            RatingsExplainerDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                }
                nextStep = nextStepFunction
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ratings_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        titleView = view.findViewById(R.id.dialog_title)
        // The title is read back from arguments; if the key or the arguments are missing, the text
        // is set to null and shows empty.
        titleView.text = arguments?.getString(ARG_TITLE)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether by swipe, back or tap outside, after the super call. A
        // dialog restored after recreation has no callback, so it only closes.
        if (::nextStep.isInitialized) nextStep()
    }
}
