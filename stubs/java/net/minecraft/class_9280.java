// Stand-in for Minecraft 1.21.1's custom model data component (intermediary class_9280).
package net.minecraft;

public record class_9280(int comp_2382) {
}
