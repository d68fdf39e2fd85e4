// Stand-in for the RCT API's BattleFormatProvider.
package com.gitlab.srcmc.rctapi.api.battle;

public interface BattleFormatProvider {
}
