/*
 * Checks that GameCategory.fromString matches enum constant names in any letter case, and returns
 * null both for display names and for unknown words.
 */
package vip.xiaobaitu.app

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import vip.xiaobaitu.app.data.model.GameCategory

class GameCategoryTest {
    @Test
    fun fromStringMatchesConstantNamesIgnoringCaseOnly() {
        assertEquals(GameCategory.RPG, GameCategory.fromString("rpg"))
        assertEquals(GameCategory.ACTION, GameCategory.fromString("Action"))
        assertNull(GameCategory.fromString("动作游戏")) // display names are not matched
        assertNull(GameCategory.fromString("arcade"))
    }
}
