package com.pellalia.mgit.widget

import androidx.glance.action.ActionParameters

/** Action parameter key carrying the repository id for open-repo taps on the widget. */
internal val repoIdParamKey = ActionParameters.Key<Int>("repo_id")
