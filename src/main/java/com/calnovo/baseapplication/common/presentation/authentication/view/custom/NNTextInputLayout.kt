/*
 * TextInputLayout that clears its error text on every touch event, including moves, before normal
 * dispatch. An error therefore stays visible only until the user next touches the field.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.textfield.TextInputLayout

class NNTextInputLayout(context: Context, attributeSet: AttributeSet) : TextInputLayout(context, attributeSet) {

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        error = null // Clear the error message when the user touches the field
        // The event still goes to the normal dispatch, so focus and typing work as usual.
        return super.dispatchTouchEvent(event)
    }

}
