package app.backup

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions

/**
 * zxing's scan contract giving only the text read: null when the scan was cancelled.
 */
class ScanContracts : ActivityResultContract<ScanOptions, String?>() {
    private val scan = ScanContract()

    override fun createIntent(context: Context, input: ScanOptions): Intent = scan.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): String? = scan.parseResult(resultCode, intent).contents
}
