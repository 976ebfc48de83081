/*
 * Draws one account row of a lazy list by index; the row's delete callback only records the
 * account in the shared accountToDelete state, leaving the actual deletion to whoever reads that
 * state.
 */
package com.pellalia.mgit.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.pellalia.mgit.models.Account

/** Renders one account entry of the accounts list, followed by a divider. */
class AccountsScreenItemContent(
    private val items: List<Account>,
    private val accountToDelete: MutableState<Account?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is outside items.
        val item = items[index]
        AccountItem(
            item,
            remember(item) {
                {
                    accountToDelete.value = item
                }
            }
        )
        HorizontalDivider()
    }
}
