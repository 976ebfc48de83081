package com.pellalia.mgit.repodetail

import androidx.compose.material3.DrawerState

/**
 * Close the drawer.
 */
internal suspend fun closeDrawer(drawerState: DrawerState) = drawerState.close()
