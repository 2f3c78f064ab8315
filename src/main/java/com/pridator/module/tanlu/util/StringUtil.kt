package com.pridator.module.tanlu.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A report's generate time (epoch ms) as shown on the card, in the form the V2X cards use.
 */
fun formatDate(time: Long): String {
    return SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(Date(time))
}
