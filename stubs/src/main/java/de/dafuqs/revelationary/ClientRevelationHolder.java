// Stand-in for Revelationary: ClientRevelationHolder (the client's view of the cloaked block states).
package de.dafuqs.revelationary;

import net.minecraft.class_2680;

public final class ClientRevelationHolder {
    private ClientRevelationHolder() {
    }

    /**
     * Any registered state counts as cloaked; no advancement ever reveals it.
     */
    public static boolean isCloaked(class_2680 state) {
        return RevelationRegistry.CLOAKS.containsKey(state);
    }

    public static class_2680 getCloakTarget(class_2680 state) {
        return RevelationRegistry.CLOAKS.get(state);
    }
}
