/*
 * Runs a tip jar screen. On view creation it shows a spinner, builds a billing provider and an
 * adapter that fills the price layout, and connects to billing. After a successful connection it
 * queries product details on a background dispatcher and then consumes earlier purchases on the IO
 * dispatcher; connection or query failures are written to the error text. Each purchase started
 * through the adapter comes back through onNewTransaction, which keeps it as the one current
 * transaction, and updateState turns that transaction into UI. updateState runs when a transaction
 * arrives and again on every resume, so results that arrive while the screen is paused are shown
 * on return.
 */
package com.quasavan.bidentime.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.quasavan.bidentime.AppSettings
import com.quasavan.bidentime.R
import com.quasavan.bidentime.provider.BillingProvider
import com.quasavan.bidentime.tipjar.BillingTransaction
import com.quasavan.bidentime.tipjar.TipJarAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TipJarFragment : Hilt_TipJarFragment() {

    /**
     * Both fields are assigned in onViewCreated; reading them before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tipJarAdapter: TipJarAdapter
    lateinit var errorText: TextView

    private lateinit var loadingIndicator: ProgressBar
    private var querySkuDetailsJob: Job? = null
    internal var consumePriorPurchasesJob: Job? = null
    /**
     * Only the latest transaction is kept; each new one replaces the previous, and updateState
     * reads only this one.
     */
    private var transaction: BillingTransaction? = null

    @Inject lateinit var appSettings: AppSettings

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_tip_jar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Coroutines launched in this scope follow the view lifecycle and are cancelled when the
        // view is destroyed, unlike the fragment-level lifecycleScope given to the billing
        // provider.
        val fragmentLifecycle = viewLifecycleOwner.lifecycle
        val fragmentLifecycleScope = fragmentLifecycle.coroutineScope

        loadingIndicator = view.findViewById(R.id.progressBar)
        // The spinner stays up until either the connection fails or the product query reports
        // back; each of those paths hides it.
        showLoadingIndicator(true)

        errorText = view.findViewById(R.id.error_text)

        val billingProvider = BillingProvider(
            activity = requireActivity(),
            context = view.context,
            appSettings = appSettings,
            coroutineScope = lifecycleScope,
        )

        tipJarAdapter = TipJarAdapter(
            tierViewGroup = view.findViewById(R.id.tip_jar_prices_layout),
            coroutineScope = fragmentLifecycleScope,
            layoutInflater = layoutInflater,
            billingProvider = billingProvider,
            onNewTransaction = { newTransaction ->
                onNewTransaction(newTransaction)
            },
        )

        // Try to connect to Google Play with our billing provider, and query SKU details
        // once we've connected (the callback will be invoked with an "OK" response when connected).
        billingProvider.connect(
            onFinished = { response ->
                if (response.responseCode == BillingResponseCode.OK) {
                    // We must have successfully connected to Google Play. Now query the list
                    // of available products (SKUs) we are selling.
                    querySkuDetailsJob = fragmentLifecycleScope.launch(Dispatchers.Default) {
                        billingProvider.queryTipJarSkuDetails(
                            tipJarAdapter = tipJarAdapter,
                            onComplete = { billResult ->
                                // Querying finished, so no need to show the loading indicator anymore.
                                showLoadingIndicator(false)
                                if (billResult.responseCode != BillingResponseCode.OK) {
                                    // The query callback runs inside a coroutine on
                                    // Dispatchers.Default, so the text is set on the UI thread; if
                                    // the fragment is detached, activity is null and the update is
                                    // skipped.
                                    activity?.runOnUiThread {
                                        errorText.text = billingProvider.buildConnectionErrorString(billResult)
                                    }
                                }

                                // Consume purchases left over from earlier sessions on a worker thread,
                                // marking their SKUs as pending in the adapter.
                                consumePriorPurchasesJob = fragmentLifecycleScope.launch(Dispatchers.IO) {
                                    billingProvider.consumePriorPurchases { skuDetail ->
                                        tipJarAdapter.updatePendingSku(skuDetail)
                                    }
                                }
                            }
                        )
                    }
                } else {
                    showLoadingIndicator(false)
                    // As above, a detached fragment has no activity, so the message is dropped
                    // rather than set.
                    activity?.runOnUiThread {
                        errorText.text = billingProvider.buildConnectionErrorString(response)
                    }
                }
            }
        )
    }

    private fun onNewTransaction(newTransaction: BillingTransaction) {
        transaction = newTransaction

        // Observe the consume error LiveData in the BillingTransaction class.
        val didConsumeError = newTransaction.didConsumeErrorOccur
        // The observer is bound to the view lifecycle, so it is removed with the view; each
        // transaction adds its own observer.
        didConsumeError.observe(viewLifecycleOwner) { observableError ->
            if (observableError) {
                tipJarAdapter.let { adapter ->
                    // Remove the button for this SKU right away when consuming failed.
                    adapter.remove(newTransaction.skuDetails)
                }
            }
        }

        updateState()
    }

    override fun onResume() {
        super.onResume()
        updateState()
    }

    /**
     * The cases are checked in order and only the first match runs. For example, a transaction
     * with an error and a pending purchase shows only the error, and the consume-error case is
     * reached only when none of the first three apply.
     */
    private fun updateState() {
        when {
            // Did show an error during the process of the transaction?
            transaction?.hasError() == true -> {
                errorText.visibility = View.VISIBLE
                errorText.text = transaction?.buildErrorString()
            }
            // Did the purchase get 'deferred' for further processing?
            transaction?.pendingPurchase != null -> {
                errorText.visibility = View.VISIBLE
                errorText.text = "Thank you for your support! When your transaction has completed, we'll have a little thank-you for you on the Home screen."
                // Only the first SKU id of the pending purchase is marked as pending in the
                // adapter.
                transaction?.pendingPurchase?.skus?.first()?.let { pendingSkuId ->
                    tipJarAdapter.updatePendingSku(pendingSkuId)
                }
            }
            // Did the user complete the purchase?
            transaction?.purchase != null -> {
                errorText.visibility = View.GONE
                // This branch runs each time updateState sees a completed purchase, including on
                // every later resume while this transaction is current, so the flag and dialog
                // repeat then.
                appSettings.isSupporter = true
                AlertDialog.Builder(context).apply {
                    setMessage("Thank you so much for your support!")
                    show()
                }
            }
            // Did consuming the purchase fail?
            transaction?.didConsumeErrorOccur?.value == true -> {
                // The `!!` cannot throw here because the condition above is true only when
                // transaction is non-null.
                val skuDetails = transaction!!.skuDetails
                tipJarAdapter.remove(skuDetails)
            }
            else -> {
                // Also covers the case where no purchase has been started yet.
                errorText.visibility = View.GONE
            }
        }
    }

    /**
     * Posting to the UI thread lets this be called from the Default-dispatcher callback; it does
     * nothing once the fragment is detached.
     */
    internal fun showLoadingIndicator(show: Boolean) {
        activity?.runOnUiThread { loadingIndicator.isVisible = show }
    }
}
