/*
 * Draws a screen that lists a repository's branches and lets the user filter, open, rename or
 * delete them. It reads four LiveData values from BranchChooserViewModel: the list, the loading
 * flag, the repository and the active filter. Tapping a filter chip calls back into the ViewModel,
 * and the list follows whatever the ViewModel emits next. A tap on a row passes the item's name to
 * the caller. A long-press stores the item in local state, which opens a bottom sheet whose Rename
 * and Delete actions pass the name on and then clear that state.
 */
package com.pellalia.mgit.branchchooser

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Tag
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.LoadingIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import java.util.Locale

@OptIn(
    ExperimentalMaterial3Api::class,
    ExperimentalMaterial3ExpressiveApi::class,
    ExperimentalFoundationApi::class
)
/**
 * The screen renames, deletes and navigates only through the callbacks it is given. Its only own
 * state is the long-pressed item that drives the options sheet.
 */
@Composable
fun BranchChooserScreen(
    viewModel: BranchChooserViewModel,
    onBackClick: () -> Unit,
    onBranchClick: (name: String) -> Unit,
    onRenameClick: (branch: String) -> Unit,
    onDeleteClick: (branch: String) -> Unit

) {
    // The initial values let the first composition draw before the LiveData emits: an empty list,
    // not loading, and the ALL filter. repo has no initial value, so it stays null until the
    // ViewModel sets it.
    val branches by viewModel.branches.observeAsState(initial = listOf())
    val loading by viewModel.isLoading.observeAsState(initial = false)
    val repo by viewModel.repo.observeAsState()
    val filter by viewModel.filter.observeAsState(initial = BranchChooserViewModel.BranchFilter.ALL)

    // Null means no sheet is shown. Any non-null item both opens the sheet and supplies its
    // contents. The value is kept with remember, so it lasts across recompositions.
    val branchOptions = remember { mutableStateOf<BranchChooserViewModel.BranchItem?>(null) }
    val bottomSheetState = rememberModalBottomSheetState()


    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Branches") },
                subtitle = {
                    repo?.diaplayName?.let {
                        // The subtitle is drawn only when repo and its diaplayName are both
                        // non-null. Long names stay on one line and end in an ellipsis.
                        Text(
                            it,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 1,
                        )
                    }
                },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                        )
                    }
                },
            )
        }) { innerPadding ->

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
        ) {

            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            ) {

                // One chip is drawn per enum constant, in declaration order. A chip shows as
                // selected only once the ViewModel's filter LiveData reports that value, not at
                // the moment it is clicked.
                BranchChooserViewModel.BranchFilter.values().forEach {

                    // The label lowercases the constant name and then capitalizes it, so ALL
                    // becomes "all" and then "All".
                    FilterChip(
                        selected = it == filter,
                        onClick = { viewModel.setFilter(it) },
                        label = { Text(it.name.lowercase().capitalize()) }
                    )
                }
            }

            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

                // The spinner replaces the list only when nothing is loaded yet. If a reload
                // starts while 5 branches are shown, loading is true but the list is not empty, so
                // the old rows stay on screen.
                if (loading && branches.isEmpty()) {
                    LoadingIndicator(modifier = Modifier.align(Alignment.Center))
                } else {

                    LazyColumn(modifier = Modifier.fillMaxSize()) {

                        // A tap passes item.name, not displayName, so the caller gets the name
                        // value rather than the label shown in the row.
                        items(branches) {
                            BranchListItem(item = it,
                                onClick = { onBranchClick(it.name) },
                                onLongClick = { branchOptions.value = it })
                        }
                    }


                }
            }
        }

    }
    // A dismiss, such as a swipe or a tap outside, resets the state to null, and the next
    // recomposition removes the sheet.
    if (branchOptions.value != null) {

        ModalBottomSheet(
            onDismissRequest = { branchOptions.value = null },
            sheetState = bottomSheetState
        ) {
            // The item is read with !! right after the null check in the same composition. Each
            // action first calls the outer callback and then clears the state, which closes the
            // sheet.
            BranchOptionsContent(
                branchOptions.value!!,
                onRename = { item ->
                    onRenameClick(item.name)
                    branchOptions.value = null
                },
                onDelete = { item ->
                    onDeleteClick(item.name)
                    branchOptions.value = null
                },
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BranchListItem(
    item: BranchChooserViewModel.BranchItem,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {

    // A type of 1 shows the tag icon. Any other value, including an unexpected one, falls back to
    // the tree icon.
    val icon = when (item.type) {
        1 -> Icons.Filled.Tag
        else -> Icons.Filled.AccountTree
    }

    // combinedClickable tells a short tap (onClick) apart from a long-press (onLongClick) on the
    // same row.
    ListItem(
        headlineContent = { Text(item.displayName, fontWeight = FontWeight.Medium) },
        modifier = Modifier.combinedClickable(onClick = onClick, onLongClick = onLongClick),
        leadingContent = {
            Icon(
                imageVector = icon,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary,
            )
        }
    )

}

/**
 * Holds no state. It hands back the same item it was given, and the caller decides what happens
 * after Rename or Delete.
 */
@Composable
fun BranchOptionsContent(
    item: BranchChooserViewModel.BranchItem,
    onRename: (BranchChooserViewModel.BranchItem) -> Unit,
    onDelete: (BranchChooserViewModel.BranchItem) -> Unit,
) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(bottom = 32.dp)
    ) {

        Text(
            item.displayName,
            modifier = Modifier.padding(16.dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge

        )
        Divider()

        ListItem(
            headlineContent = { Text("Rename") },
            modifier = Modifier.clickable {
                onRename(item)
            },
            leadingContent = { Icon(Icons.Filled.Edit, contentDescription = null) },
        )
        ListItem(
            headlineContent = { Text("Delete") },
            modifier = Modifier.clickable {
                onDelete(item)
            },
            leadingContent = { Icon(Icons.Filled.Delete, contentDescription = null) },
        )
    }
}

/**
 * Capitalizes the first character with the default locale and leaves the rest unchanged. For
 * example, "tags" becomes "Tags", while "ALL" stays "ALL" because only lowercase characters are
 * changed.
 */
fun String.capitalize(): String {
    return if (this.isNotEmpty()) {
        (if (this[0].isLowerCase()) this[0].titlecase(Locale.getDefault()) else this[0].toString()) + this.substring(1)
    } else {
        // An empty string is returned as it is, which avoids indexing this[0] on a string of
        // length zero.
        this
    }
}
