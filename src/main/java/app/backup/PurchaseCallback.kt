package app.backup

/** Told whether a device's auto-login (TokenHelper.startPurchase) succeeded. */
fun interface PurchaseCallback {
    fun onResult(success: Boolean)
}
