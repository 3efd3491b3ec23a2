// Stand-in for Minecraft 1.20.1 (intermediary names): ServerInfo.
package net.minecraft;

/** ServerInfo: a server in the list, with its name and address. */
public class class_642 {
    public String name;
    /** address */
    public String field_3761;

    public class_642(String name, String address) {
        this.name = name;
        this.field_3761 = address;
    }
}
