// Stand-in for Minecraft 1.20.1 (intermediary names): ShaderProgram.
package net.minecraft;

/** ShaderProgram: a named shader (nothing is compiled). */
public class class_5944 {
    private final String name;

    public class_5944(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "ShaderProgram[" + name + "]";
    }
}
