/*
 * Holds three composable lambdas for the What's New dialog: its icon, its title text and its
 * confirm-button label. They are built once when the class loads and reused on every composition.
 * Each is wrapped by composableLambdaInstance under a fixed integer key, and dialog code reads
 * them through the three getters on INSTANCE. Every body follows one pattern: ask the composer
 * whether to run, emit one element between optional trace events, or else skip to the group end.
 */
package com.pellalia.mgit.whatsnew;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.NewReleasesKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/* Composable lambdas shared by WhatsNewDialog. */
public final class ComposableSingletons$WhatsNewDialogKt {
    public static final ComposableSingletons$WhatsNewDialogKt INSTANCE = new ComposableSingletons$WhatsNewDialogKt();

    // Label of the dialog's confirm button.
    private static Function3<RowScope, Composer, Integer, Unit> _lambda$_1722423367 = (Function3) ComposableLambdaKt.composableLambdaInstance(-1722423367, false, new Function3<RowScope, Composer, Integer, Unit>() {
        @Override
        public Unit invoke(RowScope rowScope, Composer composer, Integer num) {
            // This boxed bridge unboxes the Integer flags, so a null value would throw; it returns
            // Unit as Function3 requires.
            invoke(rowScope, composer, num.intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(RowScope TextButton, Composer composer, int i) {
            // Throws on a null receiver before anything is composed.
            Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
            ComposerKt.sourceInformation(composer, "C51@2203L14:WhatsNewDialog.kt#y8jl3o");
            // Mask 0x11 keeps bits 0 and 4, and the body may be skipped only when they read
            // exactly 16. For example, i = 16 allows a skip, while i = 17 or i = 0 forces a run.
            // The composer makes the final call using the low bit of i.
            if (composer.shouldExecute((i & 0x11) != 16, i & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1722423367, i, -1, "com.pellalia.mgit.whatsnew.ComposableSingletons$WhatsNewDialogKt.lambda$-1722423367.<anonymous> (WhatsNewDialog.kt:51)");
                }
                // Only the string and the composer carry meaning here; the remaining arguments are
                // zeros, nulls and int flags.
                TextKt.Text_Nvy7gAk("Got it", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                // Closes the trace event opened above only while tracing is on, so start and end
                // stay paired.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return;
                }
                return;
            }
            // Reached only when the composer declines to run the body, so this group keeps its
            // earlier output.
            composer.skipToGroupEnd();
        }
    });

    // Icon of the dialog.
    private static Function2<Composer, Integer, Unit> lambda$52881011 = (Function2) ComposableLambdaKt.composableLambdaInstance(52881011, false, new Function2<Composer, Integer, Unit>() {
        @Override
        public Unit invoke(Composer composer, Integer num) {
            invoke(composer, num.intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(Composer composer, int i) {
            ComposerKt.sourceInformation(composer, "C26@1066L58:WhatsNewDialog.kt#y8jl3o");
            // Here the mask is 3, and a skip is allowed only when the two low bits equal 2. For
            // example, i = 2 may skip, while i = 0, 1 or 3 forces a run.
            if (composer.shouldExecute((i & 3) != 2, i & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(52881011, i, -1, "com.pellalia.mgit.whatsnew.ComposableSingletons$WhatsNewDialogKt.lambda$52881011.<anonymous> (WhatsNewDialog.kt:26)");
                }
                // A null content description means the icon carries no spoken label of its own.
                IconKt.Icon_ww6aTOc(NewReleasesKt.getNewReleases(Icons.INSTANCE.getDefault()), null, null, 0L, composer, 48, 12);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return;
                }
                return;
            }
            composer.skipToGroupEnd();
        }
    });

    // Title of the dialog.
    private static Function2<Composer, Integer, Unit> lambda$288559186 = (Function2) ComposableLambdaKt.composableLambdaInstance(288559186, false, new Function2<Composer, Integer, Unit>() {
        @Override
        public Unit invoke(Composer composer, Integer num) {
            invoke(composer, num.intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(Composer composer, int i) {
            ComposerKt.sourceInformation(composer, "C27@1146L18:WhatsNewDialog.kt#y8jl3o");
            if (composer.shouldExecute((i & 3) != 2, i & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(288559186, i, -1, "com.pellalia.mgit.whatsnew.ComposableSingletons$WhatsNewDialogKt.lambda$288559186.<anonymous> (WhatsNewDialog.kt:27)");
                }
                TextKt.Text_Nvy7gAk("What's New", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return;
                }
                return;
            }
            composer.skipToGroupEnd();
        }
    });

    /**
     * Each getter returns the same shared object on every call, so callers get identical
     * references across recompositions.
     */
    public final Function3<RowScope, Composer, Integer, Unit> getLambda$_1722423367$app() {
        return _lambda$_1722423367;
    }

    public final Function2<Composer, Integer, Unit> getLambda$52881011$app() {
        return lambda$52881011;
    }

    public final Function2<Composer, Integer, Unit> getLambda$288559186$app() {
        return lambda$288559186;
    }
}
