/*
 * Builds one tier row per SKU inside a container and tracks it by SKU string. add and remove post
 * their view work to the main thread through the lifecycle scope. updatePendingSku finds rows
 * through skuViewMap. Because add is asynchronous, a row enters the map only after its coroutine
 * runs, and a lookup before then finds nothing.
 */
package com.quasavan.bidentime.tipjar

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleCoroutineScope

import com.android.billingclient.api.SkuDetails
import com.quasavan.bidentime.R
import com.quasavan.bidentime.provider.BillingProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TipJarAdapter(
    private val tierViewGroup: ViewGroup,
    private val coroutineScope: LifecycleCoroutineScope,
    private val layoutInflater: LayoutInflater,
    private val billingProvider: BillingProvider,
    private val onNewTransaction: (BillingTransaction) -> Unit
) {

    /**
     * Adding the same SKU twice adds a second view, and the map keeps only the newer holder.
     */
    private val skuViewMap = mutableMapOf<String, TierViewHolder>()

    fun add(sku: SkuDetails?) {
        // Null SKUs are ignored without any view work.
        if (sku == null) return
        coroutineScope.launch(Dispatchers.Main) {
            // Passing false inflates with the container's layout params but leaves attaching to
            // the explicit addView below.
            val view = layoutInflater.inflate(R.layout.tip_jar_tier, tierViewGroup, false)
            val holder = TierViewHolder(view, billingProvider, onNewTransaction)
            holder.bind(sku)
            tierViewGroup.addView(view)
            skuViewMap[sku.sku] = holder
        }
    }

    fun remove(skuDetails: SkuDetails) {
        coroutineScope.launch(Dispatchers.Main) {
            val holder = skuViewMap[skuDetails.sku]
            holder?.let { tierViewGroup.removeView(it.view) }
        }
    }

    /**
     * Unlike add and remove, this runs on the caller's thread.
     */
    fun updatePendingSku(sku: String) {
        skuViewMap[sku]?.markAsPending()
    }
}
