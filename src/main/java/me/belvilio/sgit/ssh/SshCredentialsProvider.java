/*
 * Routes JGit credential requests for SSH to one of two delegate providers: items whose prompt
 * begins with "Passphrase" go to the key provider, other items go to the command provider when it
 * supports them, and the rest are skipped.
 */
package me.belvilio.sgit.ssh;

import org.eclipse.jgit.errors.UnsupportedCredentialItem;
import org.eclipse.jgit.transport.CredentialItem;
import org.eclipse.jgit.transport.CredentialsProvider;
import org.eclipse.jgit.transport.URIish;

public class SshCredentialsProvider extends CredentialsProvider {
    private final CredentialsProvider command;
    private final CredentialsProvider keys;

    /**
     * Create a new credentials provider.
     *
     * @param command
     * the credentials provider that return a set of protocol
     * credentials, e.g., username and password.
     * @param keys
     * the credentials provider that return a keys passphrase.
     */
    public SshCredentialsProvider(CredentialsProvider command,
                           CredentialsProvider keys) {
        this.command = command;
        this.keys = keys;
    }

    @Override
    public boolean isInteractive() {
        // Always reports non-interactive, whatever the delegates report.
        return false;
    }

    @Override
    public boolean supports(CredentialItem... items) {
        // Claims every item, even ones neither delegate handles; get skips those.
        return true;
    }

    @Override
    public boolean get(URIish uri, CredentialItem... items)
            throws UnsupportedCredentialItem {
        boolean result = false;
        for (CredentialItem item : items) {
            boolean r;
            // Passphrase items go to keys even when command supports them, so keys must be
            // non-null whenever one is requested.
            if (isKeyPassphrase(item)) {
                r = keys.get(uri, item);
            } else if (command != null && command.supports(item)) {
                r = command.get(uri, item);
            } else {
                continue;
            }
            // One success is enough: keys false and command true gives true; empty or all-skipped
            // items give false.
            result |= r;
        }
        return result;
    }

    private static boolean isKeyPassphrase(CredentialItem item) {
        // Case-sensitive prefix match on StringType items only.
        return item instanceof CredentialItem.StringType &&
                item.getPromptText() != null && item.getPromptText().
                startsWith("Passphrase");
    }
}
