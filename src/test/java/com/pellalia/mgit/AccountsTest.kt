/*
 * Drives the accounts flow through MainActivity under Robolectric. The repo list shows the GitHub
 * banner while no account exists. Adding an account with empty fields is refused with two Required
 * errors and stores nothing. A filled form stores a single GITHUB account, and the banner goes
 * away. Removing it asks for confirmation, where Cancel keeps it and Remove deletes it.
 */
package com.pellalia.mgit

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.pellalia.mgit.models.AccountType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 8: the accounts screen, and the repo list's GitHub banner that follows it. */
@RunWith(RobolectricTestRunner::class)
class AccountsTest {
    /**
     * The lower order wraps the activity rule, so this rule's setup happens before MainActivity
     * launches.
     */
    @get:Rule(order = 0)
    val fresh = TestRepos.freshViewModels()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private val banner = "Connect a GitHub account to clone and push your repositories."

    @Test
    fun addRefusesEmptyFieldsThenListsPersistsAndRemovesAfterConfirm() {
        rule.onNodeWithText(banner).assertExists()
        rule.onNodeWithContentDescription("Accounts").performClick()
        rule.onNodeWithText("Add manually (PAT / Password)").performClick()
        rule.onNodeWithText("Account label (e.g. Work GitHub)").performTextInput("Work")
        rule.onNodeWithText("Add").performClick()
        // Only the label was typed, so username and token each show Required.
        rule.onAllNodesWithText("Required").assertCountEquals(2)
        assertTrue(TestRepos.app().accountManager!!.getAccounts().isEmpty())

        rule.onNodeWithText("Username").performTextInput("ann")
        rule.onNodeWithText("Personal Access Token / Password").performTextInput("secret")
        rule.onNodeWithText("Add").performClick()
        rule.onNodeWithText("Work").assertExists()
        val stored = TestRepos.app().accountManager!!.getAccounts().single()
        // The label, username and token are stored exactly as typed.
        assertEquals(listOf("Work", "ann", "secret"), listOf(stored.label, stored.username, stored.token))
        assertEquals(AccountType.GITHUB, stored.type)

        rule.onNodeWithContentDescription("Back").performClick()
        rule.onAllNodesWithText(banner).assertCountEquals(0)

        // Reopens the accounts screen directly by calling the activity on the UI thread.
        rule.runOnUiThread { rule.activity.openUserSettings("accounts") }
        rule.onNodeWithContentDescription("Remove account").performClick()
        rule.onNodeWithText("Cancel").performClick()
        rule.onNodeWithText("Work").assertExists()
        rule.onNodeWithContentDescription("Remove account").performClick()
        rule.onNodeWithText("Remove").performClick()
        rule.onAllNodesWithText("Work").assertCountEquals(0)
        assertTrue(TestRepos.app().accountManager!!.getAccounts().isEmpty())
    }
}
