/*
 * Shows the subscription choices as a list, each row with a description, a formatted price and a
 * background picked from the option's selection state. The adapter gives every view holder it
 * creates the same listener and the two background resource ids. The holder binds one option and,
 * when tapped, marks that option selected and reports it to the listener. Selection lives in the
 * mutable isSelected flag of the SubscriptionView objects, which the adapter and its holders
 * share. A single selection only holds if unselectOldOption is called after a tap.
 */
package app.common.scroll

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.issue.detail.SubscriptionView
import app.ui.util.UiUtils
import app.ui.util2.setGone
import app.ui.util2.setVisible
import com.audiencemedia.app5860.R
import kotlinx.android.synthetic.main.subscription_option_item.view.*

class SubscriptionOptionAdapter(
    val data: List<SubscriptionView>,
    val listener: SubscriptionOptionListener,
    private val backgroundSelected: Int,
    private val backgroundUnselected: Int
) : RecyclerView.Adapter<SubscriptionOptionAdapter.SubscriptionOptionViewHolder>() {

    override fun getItemCount(): Int {
        return data.size
    }

    // Clears isSelected on every option not equal to the given one, using equals, and leaves the
    // given option's flag unchanged. The click handler sets that flag. For example, with A, B and
    // C and B just tapped, A and C become false and B stays true.
    fun unselectOldOption(selectedOption: SubscriptionView){
        data.filter { it != selectedOption }.map {
            it.isSelected = false
        }
        // Rebinds every row rather than two, because the previously selected row is not tracked
        // and could be any position.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SubscriptionOptionViewHolder, position: Int) {
        holder.bindData(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionOptionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.subscription_option_item,
            parent, false)
        return SubscriptionOptionViewHolder(listener, view, backgroundSelected,
            backgroundUnselected)
    }

    class SubscriptionOptionViewHolder(
        val listener: SubscriptionOptionListener,
        itemView: View,
        private val backgroundSelected: Int,
        private val backgroundUnselected: Int
    ): RecyclerView.ViewHolder(itemView) {
        /**
         * Rewrites text and background on each bind, because a recycled row still shows whatever
         * was bound to it last.
         */
        fun bindData(option: SubscriptionView) = with(itemView) {
            tv_subscription_desc.text = option.product.description
            tv_subscription_price.text = UiUtils.formatPrice(
                option.price.displayCurrency.code,
                option.price.displayPrice)

            // The background resource id is passed in from outside, so this adapter does not fix
            // what a selected row looks like.
            val uiBackground = if (option.isSelected) {
                backgroundSelected
            } else {
                backgroundUnselected
            }

            subsc_option_container.setBackgroundResource(uiBackground)

            // White text is applied only to the default product, and only when the accent colour
            // passes the white-label check.
            if (option.defaultProduct) {
                if (UiUtils.isVisibleWithWhiteLabel(ContextCompat.getColor(context, R.color.accent_color))) {
                    tv_subscription_price.setTextColor(ContextCompat.getColor(context, R.color.white))
                    tv_subscription_desc.setTextColor(ContextCompat.getColor(context, R.color.white))
                    ft_period.setTextColor(ContextCompat.getColor(context, R.color.white))
                }
            }

            val freeTrialPeriod = option.freeTrialPeriod

            // A null trial period leaves the visibility of both the trial text and the price as it
            // was. An empty string shows the plain price. Any other value hides the price and
            // shows the trial text instead.
            if (freeTrialPeriod != null) {
                if (freeTrialPeriod.isEmpty()){
                    ft_period.setGone()
                    tv_subscription_price.setVisible()
                }else{
                    ft_period.setVisible()
                    tv_subscription_price.setGone()

                    // The description is replaced with the term string built from the trial period
                    // and set in bold to stand out from the trial text.
                    tv_subscription_desc.text = context.getString(R.string.multi_subscription_term, freeTrialPeriod)
                    tv_subscription_desc.typeface = Typeface.DEFAULT_BOLD

                    // The trial line shows the same formatted price, followed by the subscription
                    // period amount and time unit from the option.
                    ft_period.text = context.getString(R.string.multi_subscription_free_trial_price,
                        UiUtils.formatPrice(
                            option.price.displayCurrency.code,
                            option.price.displayPrice),
                        option.subscriptionPeriodAmount, option.subscriptionPeriodTime)

                    ft_period.typeface = Typeface.DEFAULT
                }
            }

            // The flag is set before the callback, so the listener already sees the tapped option
            // as selected.
            setOnClickListener{
                option.isSelected = true
                listener.onOptionSelected(option)
            }
        }
    }
}
