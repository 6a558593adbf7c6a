/*
 * Shows one SKU as a tier row with its title, description and price. When the row is tapped, it
 * asks the billing provider to start a purchase and passes the returned BillingTransaction to the
 * callback. The child views are looked up once at construction, so the view must come from a
 * layout that contains those IDs.
 */
package com.quasavan.bidentime.tipjar

import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.android.billingclient.api.SkuDetails
import com.quasavan.bidentime.LogTags
import com.quasavan.bidentime.R
import com.quasavan.bidentime.provider.BillingProvider

class TierViewHolder(
    val view: View,
    private val billingProvider: BillingProvider,
    private val onNewTransaction: (BillingTransaction) -> Unit,
) {
    private val title: TextView = view.findViewById(R.id.tier_title)
    private val description: TextView = view.findViewById(R.id.tier_description)
    private val purchaseButton: Button = view.findViewById(R.id.tier_purchase_button)

    fun bind(skuDetails: SkuDetails) {
        Log.d(
            LogTags.Purchase,
            "[SKU] Title: ${skuDetails.title}; Description: ${skuDetails.description}; " +
                "Price: ${skuDetails.price}; " +
                "Free trial period: ${skuDetails.freeTrialPeriod}; " +
                "Type: ${skuDetails.type}; Original JSON:${skuDetails.originalJson}"
        )

        // Drops everything from the first '(' onward, so "Small tip (App)" becomes "Small tip"; a
        // title with no '(' is kept whole.
        title.text = skuDetails.title.substringBefore('(').trim()
        description.text = skuDetails.description
        purchaseButton.text = skuDetails.price
        // Each tap starts a fresh transaction, until markAsPending disables the button.
        purchaseButton.setOnClickListener {
            onNewTransaction(billingProvider.purchaseItem(skuDetails))
        }
    }

    /**
     * No method here re-enables the button or restores the price.
     */
    fun markAsPending() {
        purchaseButton.text = "Pending"
        purchaseButton.isEnabled = false
    }
}
