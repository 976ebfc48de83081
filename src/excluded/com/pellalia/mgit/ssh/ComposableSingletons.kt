/*
 * Holds five reusable composable lambdas that render the fixed text of a key-generation dialog:
 * its title, the labels of a file-name field and a key-size field, and the captions of a generate
 * button and a cancel button. Each lambda reads its string from Android resources through
 * stringResource and shows it with a single Text call, so the text follows the current locale.
 * Every lambda follows the same order: record source information, ask the composer whether it may
 * skip, start a trace event if tracing is on, emit the text, then end the trace. None captures
 * state, so one instance per caption can be shared wherever it is passed as a content slot.
 */
package com.pellalia.mgit.ssh

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextFieldLabelScope
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.res.StringResources_androidKt

import me.belvilio.sgit.R

/**
 * Container object whose nested object groups the lambdas under the source file named in their
 * trace labels.
 */
internal object ComposableSingletons {

    /**
     * Each property is built once, when this object is first used. Its key argument is the same
     * number as in the property name, which gives the composer a stable identity for the group.
     */
    internal object PrivateKeyGenerateKt {

        /**
         * Контент заголовка диалога генерации ключа.
         */
        internal val `lambda$_1896667915`: Function2<Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(
            key = -1896667915,
            tracked = false
        ) { composer: Composer, changed: Int ->
            ComposerKt.sourceInformation(
                composer,
                "C56@2204L50,56@2199L56:PrivateKeyGenerate.kt#kqcatp"
            )
            // Skip check: the first argument is false only when the bits under mask 0b0011 equal
            // 0b0010, and bit 0 is passed as the flags. With no change reported, the composer may
            // answer false, and the lambda then reuses the text it emitted before.
            if (!composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
                // skipToGroupEnd keeps this group's earlier content and moves the composer past
                // it. Returning without it would leave the composer inside an unfinished group.
                composer.skipToGroupEnd()
                // The early return comes before traceEventStart, so a skipped run opens no trace
                // event and needs no traceEventEnd.
                return@composableLambdaInstance
            }
            // The guard means the trace call, with its long label string, runs only while a trace
            // is being recorded. The file and line in the label match the sourceInformation above.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1896667915,
                    changed,
                    -1,
                    "com.pellalia.mgit.ssh.ComposableSingletons\$PrivateKeyGenerateKt.lambda\$-1896667915.<anonymous> (PrivateKeyGenerate.kt:56)"
                )
            }
            // stringResource resolves the title inside the composition, so a configuration change
            // yields the new locale's string. The string is the only argument given a value; the
            // rest are passed as zeros and nulls.
            TextKt.Text_Nvy7gAk(
                StringResources_androidKt.stringResource(R.string.label_dialog_generate_key, composer, 0),
                null,
                0L,
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                262142
            )
            // Closes the trace event opened above. The same guard keeps start and end paired on
            // every path that reaches here.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } as Function2<Composer, Int, Unit>

        /**
         * Контент Label TextField для имени файла.
         */
        internal val `lambda$391802979`: Function3<TextFieldLabelScope, Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(
            key = 391802979,
            tracked = false
        ) { _: TextFieldLabelScope, composer: Composer, changed: Int ->
            ComposerKt.sourceInformation(
                composer,
                "C62@2581L44,62@2576L50:PrivateKeyGenerate.kt#kqcatp"
            )
            // This test uses mask 0b010001 against 16 rather than the title's 0b0011 check,
            // because this lambda's signature adds a TextFieldLabelScope receiver, which the body
            // never reads.
            if (!composer.shouldExecute(changed and 0b010001 != 16, changed and 0b000001)) {
                composer.skipToGroupEnd()
                return@composableLambdaInstance
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    391802979,
                    changed,
                    -1,
                    "com.pellalia.mgit.ssh.ComposableSingletons\$PrivateKeyGenerateKt.lambda\$391802979.<anonymous> (PrivateKeyGenerate.kt:62)"
                )
            }
            // Shows the new-file-name label. It is sized and styled by the text field that hosts
            // this slot, since no style is set here.
            TextKt.Text_Nvy7gAk(
                StringResources_androidKt.stringResource(R.string.label_new_file_name, composer, 0),
                null,
                0L,
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                262142
            )
            // Ends the trace only if it was started, matching the guard at the start.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } as Function3<TextFieldLabelScope, Composer, Int, Unit>

        /**
         * Контент Label TextField для размера ключа.
         */
        internal val `lambda$593668812`: Function3<TextFieldLabelScope, Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(
            key = 593668812,
            tracked = false
        ) { _: TextFieldLabelScope, composer: Composer, changed: Int ->
            ComposerKt.sourceInformation(
                composer,
                "C69@3072L39,69@3067L45:PrivateKeyGenerate.kt#kqcatp"
            )
            // Same skip rule as the file-name label; the scope receiver is again unused.
            if (!composer.shouldExecute(changed and 0b010001 != 16, changed and 0b000001)) {
                composer.skipToGroupEnd()
                return@composableLambdaInstance
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    593668812,
                    changed,
                    -1,
                    "com.pellalia.mgit.ssh.ComposableSingletons\$PrivateKeyGenerateKt.lambda\$593668812.<anonymous> (PrivateKeyGenerate.kt:69)"
                )
            }
            // Shows the key-size label. Any limits on the size itself are enforced outside this
            // lambda.
            TextKt.Text_Nvy7gAk(
                StringResources_androidKt.stringResource(R.string.label_key_size, composer, 0),
                null,
                0L,
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                262142
            )
            // Paired trace end for the key-size label.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } as Function3<TextFieldLabelScope, Composer, Int, Unit>

        /**
         * Контент кнопки запуска генерации ключа.
         */
        internal val `lambda$600539740`: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(
            key = 600539740,
            tracked = false
        ) { _: RowScope, composer: Composer, changed: Int ->
            ComposerKt.sourceInformation(
                composer,
                "C124@6272L43,124@6267L49:PrivateKeyGenerate.kt#kqcatp"
            )
            // The RowScope receiver comes from the button's content slot. The caption never uses
            // it, and the skip test matches the label lambdas.
            if (!composer.shouldExecute(changed and 0b010001 != 16, changed and 0b000001)) {
                composer.skipToGroupEnd()
                return@composableLambdaInstance
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    600539740,
                    changed,
                    -1,
                    "com.pellalia.mgit.ssh.ComposableSingletons\$PrivateKeyGenerateKt.lambda\$600539740.<anonymous> (PrivateKeyGenerate.kt:124)"
                )
            }
            // Shows the generate-key caption. The click action belongs to the button that hosts
            // this content, not to this lambda.
            TextKt.Text_Nvy7gAk(
                StringResources_androidKt.stringResource(R.string.label_generate_key, composer, 0),
                null,
                0L,
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                262142
            )
            // Paired trace end for the generate caption.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } as Function3<RowScope, Composer, Int, Unit>

        /**
         * Контент кнопки отмены генерации ключа.
         */
        internal val `lambda$867713562`: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(
            key = 867713562,
            tracked = false
        ) { _: RowScope, composer: Composer, changed: Int ->
            ComposerKt.sourceInformation(
                composer,
                "C129@6519L37,129@6514L43:PrivateKeyGenerate.kt#kqcatp"
            )
            // Same skip rule as the generate caption, with an unused RowScope receiver.
            if (!composer.shouldExecute(changed and 0b010001 != 16, changed and 0b000001)) {
                composer.skipToGroupEnd()
                return@composableLambdaInstance
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    867713562,
                    changed,
                    -1,
                    "com.pellalia.mgit.ssh.ComposableSingletons\$PrivateKeyGenerateKt.lambda\$867713562.<anonymous> (PrivateKeyGenerate.kt:129)"
                )
            }
            // Shows the shared label_cancel string rather than a dialog-specific one.
            TextKt.Text_Nvy7gAk(
                StringResources_androidKt.stringResource(R.string.label_cancel, composer, 0),
                null,
                0L,
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                262142
            )
            // Final paired trace end. The cast after this block only narrows the returned lambda
            // to the property's declared function type.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } as Function3<RowScope, Composer, Int, Unit>
    }
}
