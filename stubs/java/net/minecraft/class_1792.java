// Stand-in for Minecraft's Item (intermediary class_1792); an item names the stacks made of it.
package net.minecraft;

public class class_1792 {
    private final String name;

    public class_1792(String name) {
        this.name = name;
    }

    public class_2561 name(class_1799 stack) {
        return class_2561.method_43470(name);
    }
}
