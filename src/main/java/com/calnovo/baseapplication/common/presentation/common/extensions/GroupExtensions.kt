package com.calnovo.baseapplication.common.presentation.common.extensions

import android.view.View
import androidx.constraintlayout.widget.Group

/**
 * A Group has no click area of its own, so the listener is set on every view it references.
 */
fun Group.setOnClickListeners(listener: View.OnClickListener) {
    val root = rootView
    referencedIds.forEach { id ->
        root.findViewById<View>(id)?.setOnClickListener(listener)
    }
}
