// Stand-in for the RCT API's BattleRules.
package com.gitlab.srcmc.rctapi.api.battle;

public class BattleRules {
}
