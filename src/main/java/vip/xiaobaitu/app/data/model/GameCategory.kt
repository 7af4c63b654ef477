/*
 * Maps category constants to Chinese display labels and resolves a constant from its name.
 */
package vip.xiaobaitu.app.data.model

/**
 * 游戏分类枚举
 */
enum class GameCategory(val displayName: String) {
    ACTION("动作游戏"),
    ADVENTURE("冒险游戏"),
    PUZZLE("益智游戏"),
    STRATEGY("策略游戏"),
    RACING("赛车游戏"),
    SPORTS("体育游戏"),
    CASUAL("休闲游戏"),
    RPG("角色扮演"),
    SHOOTER("射击游戏"),
    SIMULATION("模拟游戏"),
    LEGEND("传奇游戏");

    companion object {
        fun fromString(value: String): GameCategory? {
            // Matches enum names ignoring case, not displayName: "rpg" gives RPG, "角色扮演" gives
            // null.
            return values().find { it.name.equals(value, ignoreCase = true) }
        }
    }
}
