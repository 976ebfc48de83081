/*
 * Builds the repository sync toolbar of pull, commit and push actions, picking the widest layout
 * variant that fits the available width. RepoToolbar subcomposes ToolbarContent for each entry of
 * toolbarLevels in turn, stopping at the first that fits, and centers the chosen result. The force
 * pull and force push menu items do not act directly: they set the shared confirm state, which
 * shows an AlertDialog whose confirm button runs the forced action. Each SplitAction keeps its own
 * open or closed state for its dropdown.
 */
package com.pellalia.mgit.repodetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudDownload
import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.material.icons.filled.Commit
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.HorizontalFloatingToolbar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SplitButtonDefaults
import androidx.compose.material3.SplitButtonLayout
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import me.belvilio.sgit.R

/**
 * Which forced action is waiting for confirmation; a null confirm means no dialog is shown.
 */
private enum class ForceConfirm { PULL, PUSH }

/**
 * Flags for one layout variant: whether count badges and the commit word are drawn.
 */
private data class ToolbarLevel(val showCounts: Boolean, val showCommitWord: Boolean)

// Levels from widest to narrowest: full, without the commit word, then without counts.
// The first level whose measured width fits is used; the last one is used otherwise.
private val toolbarLevels = listOf(
    ToolbarLevel(showCounts = true, showCommitWord = true),
    ToolbarLevel(showCounts = true, showCommitWord = false),
    ToolbarLevel(showCounts = false, showCommitWord = false),
)

// Gap between adjacent toolbar items.
private val ToolbarItemGap = 6.dp

/**
 * Caps badge text so it stays narrow: 150 gives "99+", while 99 gives "99".
 */
private fun countText(count: Int): String = if (count > 99) "99+" else count.toString()

@Composable
fun RepoToolbar(actions: RepoToolbarActions, counts: RepoDetailViewModel.SyncCounts?, modifier: Modifier = Modifier) {
    // Remembered across recompositions and written from the subcomposed content through
    // onForcePull and onForcePush, so a menu choice inside the layout can open the dialog below.
    var confirm by remember { mutableStateOf<ForceConfirm?>(null) }

    SubcomposeLayout(modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 16.dp, vertical = 12.dp)) { constraints ->
        var chosen = emptyList<Placeable>()
        // Each level is subcomposed under its own ToolbarLevel as slot id, so every variant keeps
        // its own composition rather than reusing one slot.
        for ((index, level) in toolbarLevels.withIndex()) {
            val last = index == toolbarLevels.lastIndex
            val subs = subcompose(level) {
                ToolbarContent(
                    actions = actions,
                    counts = counts,
                    showCounts = level.showCounts,
                    showCommitWord = level.showCommitWord,
                    onForcePull = { confirm = ForceConfirm.PULL },
                    onForcePush = { confirm = ForceConfirm.PUSH },
                )
            }
            // the last level gets the real width; the others are measured unbounded to see whether they fit
            val c = if (last) constraints.copy(minWidth = 0) else constraints.copy(minWidth = 0, maxWidth = Int.MAX_VALUE)
            // With unbounded width a level that is too wide reports its full natural width instead
            // of being squeezed, which makes the fit test below meaningful.
            val placeables = subs.map { it.measure(c) }
            // Assigned before the fit test, so if no earlier level fits, the last level's
            // placeables (measured against the real width) remain chosen.
            chosen = placeables
            // For example, with 360 px available, a full level measuring 400 px moves on to the
            // next level, and one measuring 340 px stops the loop.
            if (placeables.maxOf { it.width } <= constraints.maxWidth) break
        }
        // The layout is as tall as the tallest chosen placeable.
        val height = chosen.maxOf { it.height }
        // The layout always takes the full maximum width, even when the content is narrower.
        layout(constraints.maxWidth, height) {
            // Centers each placeable horizontally: 360 px available and a 300 px toolbar gives x =
            // 30.
            chosen.forEach { it.place((constraints.maxWidth - it.width) / 2, 0) }
        }
    }

    // Dismissing or pressing either button clears confirm, closing the dialog. The confirm button
    // clears it first and then calls pull(true) for PULL or push(false, true) for PUSH.
    confirm?.let { kind ->
        AlertDialog(
            onDismissRequest = { confirm = null },
            confirmButton = {
                TextButton(onClick = {
                    confirm = null
                    if (kind == ForceConfirm.PULL) actions.pull(true) else actions.push(false, true)
                }, shapes = ButtonDefaults.shapes()) {
                    // The confirm button and the title use the same force pull or force push
                    // string for the current kind.
                    Text(stringResource(if (kind == ForceConfirm.PULL) R.string.menu_force_pull else R.string.menu_force_push))
                }
            },
            dismissButton = {
                TextButton(onClick = { confirm = null }, shapes = ButtonDefaults.shapes()) {
                    // Uses the platform's own cancel string rather than an app resource.
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text(stringResource(if (kind == ForceConfirm.PULL) R.string.menu_force_pull else R.string.menu_force_push)) },
            text = { Text(stringResource(if (kind == ForceConfirm.PULL) R.string.dialog_force_pull_msg else R.string.dialog_force_push_msg)) },
        )
    }
}

/**
 * Draws one toolbar variant: a pull split button, the commit button and a push split button. The
 * variant depends on showCounts and showCommitWord, so RepoToolbar can measure several versions of
 * the same content.
 */
@Composable
private fun ToolbarContent(
    actions: RepoToolbarActions,
    counts: RepoDetailViewModel.SyncCounts?,
    showCounts: Boolean,
    showCommitWord: Boolean,
    onForcePull: () -> Unit,
    onForcePush: () -> Unit,
) {
    // Null counts are treated as zero, which gives plain labels and no badges.
    val behind = counts?.behind ?: 0
    val changes = counts?.changes ?: 0
    val ahead = counts?.ahead ?: 0

    HorizontalFloatingToolbar(expanded = true, contentPadding = PaddingValues(6.dp)) {
        // The pull label carries the count when behind is positive, e.g. behind = 3 picks the
        // plural form with 3. The label is used as the button's accessibility description, so the
        // count is still announced when the badge is hidden.
        val pullLabel = if (behind > 0) pluralStringResource(R.plurals.toolbar_pull_count, behind, behind) else stringResource(R.string.label_pull)
        val behindBadge = if (showCounts && behind > 0) countText(behind) else null
        SplitAction(
            icon = Icons.Filled.CloudDownload,
            label = pullLabel,
            count = behindBadge,
            optionsLabel = stringResource(R.string.label_pull_options),
            onClick = { actions.pull(false) },
            options = listOf(
                stringResource(R.string.menu_force_pull) to onForcePull,
                stringResource(R.string.menu_choose_remote) to actions.choosePullRemote,
            ),
        )
        // The same gap separates all three items.
        Spacer(Modifier.width(ToolbarItemGap))
        // Commit is a filled button with the word and/or a count badge, or an icon-only
        // button when neither is shown.
        val commitLabel = if (changes > 0) {
            pluralStringResource(R.plurals.toolbar_commit_count, changes, changes)
        } else {
            stringResource(R.string.label_commit)
        }
        // A badge needs both a level that shows counts and at least one change.
        val commitBadge = showCounts && changes > 0
        if (showCommitWord || commitBadge) {
            // The end padding shrinks from 16 to 10 dp when the round badge ends the button,
            // offsetting the badge's own inner padding.
            Button(
                onClick = actions.commit,
                shapes = ButtonDefaults.shapes(),
                modifier = Modifier.semantics { contentDescription = commitLabel },
                contentPadding = PaddingValues(
                    start = 14.dp, top = 0.dp,
                    end = if (commitBadge) 10.dp else 16.dp, bottom = 0.dp,
                ),
            ) {
                // The icon is decorative here because the semantics on the Button already supply
                // commitLabel.
                Icon(Icons.Filled.Commit, contentDescription = null, modifier = Modifier.size(ButtonDefaults.IconSize))
                if (showCommitWord) {
                    Spacer(Modifier.width(ButtonDefaults.IconSpacing))
                    Text(stringResource(R.string.label_commit), maxLines = 1)
                }
                if (commitBadge) {
                    Spacer(Modifier.width(8.dp))
                    // The badge swaps the button colours, a circle in onPrimary with primary text,
                    // so it stands out on the filled button.
                    Surface(shape = CircleShape, color = MaterialTheme.colorScheme.onPrimary) {
                        Text(
                            text = countText(changes),
                            modifier = Modifier
                                .defaultMinSize(minWidth = 24.dp)
                                .padding(horizontal = 6.dp, vertical = 2.dp),
                            style = MaterialTheme.typography.labelLarge,
                            color = MaterialTheme.colorScheme.primary,
                            textAlign = TextAlign.Center,
                            maxLines = 1,
                        )
                    }
                }
            }
        } else {
            // The icon-only variant puts commitLabel on the icon, since it has no text of its own.
            FilledIconButton(onClick = actions.commit, shapes = IconButtonDefaults.shapes()) {
                Icon(Icons.Filled.Commit, contentDescription = commitLabel)
            }
        }
        Spacer(Modifier.width(ToolbarItemGap))
        // Built like the pull label, but from the ahead count.
        val pushLabel = if (ahead > 0) pluralStringResource(R.plurals.toolbar_push_count, ahead, ahead) else stringResource(R.string.label_push)
        // The plain click pushes without options. The menu offers push all, force push through the
        // confirm dialog, and the remote chooser.
        SplitAction(
            icon = Icons.Filled.CloudUpload,
            label = pushLabel,
            count = if (showCounts && ahead > 0) countText(ahead) else null,
            optionsLabel = stringResource(R.string.label_push_options),
            onClick = { actions.push(false, false) },
            options = listOf(
                stringResource(R.string.menu_push_all) to { actions.push(true, false) },
                stringResource(R.string.menu_force_push) to onForcePush,
                stringResource(R.string.menu_choose_remote) to actions.choosePushRemote,
            ),
        )
    }
}

// Split button: the main action on the leading side and a dropdown of further options on the trailing side.
@Composable
private fun SplitAction(
    icon: ImageVector,
    label: String,
    count: String?,
    optionsLabel: String,
    onClick: () -> Unit,
    options: List<Pair<String, () -> Unit>>,
) {
    // Each SplitAction instance holds its own menu state, so the pull and push dropdowns open
    // independently.
    var expanded by remember { mutableStateOf(false) }
    SplitButtonLayout(
        leadingButton = {
            SplitButtonDefaults.TonalLeadingButton(
                onClick = onClick,
                modifier = Modifier.semantics { contentDescription = label },
                contentPadding = PaddingValues(
                    start = if (count != null) 14.dp else 16.dp, top = 0.dp,
                    end = 12.dp, bottom = 0.dp,
                ),
            ) {
                // The icon carries no description because the leading button's semantics provide
                // label, which includes the count when there is one.
                Icon(icon, contentDescription = null, modifier = Modifier.size(SplitButtonDefaults.LeadingIconSize))
                if (count != null) {
                    Spacer(Modifier.width(6.dp))
                    Text(count, maxLines = 1, style = MaterialTheme.typography.labelLarge)
                }
            }
        },
        trailingButton = {
            Box(contentAlignment = Alignment.TopStart) {
                // checked mirrors expanded, so the trailing button appears pressed while the menu
                // is open, and toggling it opens or closes the menu.
                SplitButtonDefaults.TonalTrailingButton(
                    checked = expanded,
                    onCheckedChange = { expanded = it },
                    modifier = Modifier.semantics { contentDescription = optionsLabel },
                    contentPadding = PaddingValues(horizontal = 6.dp),
                ) {
                    Icon(
                        Icons.Filled.KeyboardArrowDown,
                        contentDescription = null,
                        modifier = Modifier
                            .size(SplitButtonDefaults.TrailingIconSize)
                            .rotate(if (expanded) 180f else 0f),
                    )
                }
                // The Box anchors the menu to the trailing button; the caret is rotated while the menu is open.
                DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                    // Each item closes the menu before running its action, so an action that opens
                    // a dialog does not leave the menu showing.
                    options.forEach { (text, action) ->
                        DropdownMenuItem(
                            text = { Text(text) },
                            onClick = { expanded = false; action() },
                        )
                    }
                }
            }
        },
    )
}
