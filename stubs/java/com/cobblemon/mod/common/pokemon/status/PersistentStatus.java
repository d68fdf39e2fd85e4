// Stand-in for Cobblemon's PersistentStatus, such as a burn.
package com.cobblemon.mod.common.pokemon.status;

public record PersistentStatus(String name) {
}
