/*
 * Holds the release notes and the dialog that shows them. WhatsNewContent.entries is the data, and
 * WhatsNewDialog takes any list of entries. It renders each version name as a heading, with that
 * entry's items as bullets, in one scrolling column. It calls onDismiss both from the button and
 * when the dialog is dismissed outside, so the caller decides when to hide it.
 */
package com.pellalia.mgit.whatsnew

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NewReleases
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** What one release brought. */
data class WhatsNewEntry(val versionCode: Int, val versionName: String, val items: List<String>)

object WhatsNewContent {
    /**
     * One entry per release; the dialog shows them in this list order, so the order here is the
     * order on screen.
     */
    val entries = listOf(
        WhatsNewEntry(
            70, "7.0",
            listOf("Import a repository from a folder or a ZIP file", "Pin and tag repositories", "Home-screen widget"),
        ),
    )
}

@Composable
fun WhatsNewDialog(entries: List<WhatsNewEntry>, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        icon = { Icon(Icons.Filled.NewReleases, contentDescription = null) },
        title = { Text("What's new") },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                entries.forEach { entry ->
                    Text(entry.versionName, style = MaterialTheme.typography.titleSmall, modifier = Modifier.padding(top = 8.dp))
                    // An entry with no items shows just its heading.
                    entry.items.forEach { Text("• $it", style = MaterialTheme.typography.bodyMedium) }
                }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss, shapes = ButtonDefaults.shapes()) { Text("Got it") } },
    )
}
