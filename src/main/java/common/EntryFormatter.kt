package common

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import app.action.Screen

/** Kind 5 is the screen switch: the new screen fades in while the old one fades out. */
class EntryFormatter(private val kind: Int) : (AnimatedContentTransitionScope<Screen>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<Screen>): ContentTransform =
        fadeIn(tween(220)) togetherWith fadeOut(tween(180))
}
