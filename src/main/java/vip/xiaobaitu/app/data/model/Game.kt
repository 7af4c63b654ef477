package vip.xiaobaitu.app.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * 游戏数据模型
 */
data class Game(
    val id: Int,                           // 游戏唯一ID
    val name: String,                      // 游戏名称
    val description: String,               // 游戏简介
    val category: String,                  // 游戏分类
    @SerializedName("imageUrl") val imageUrl: String,               // 游戏封面图片URL
    @SerializedName("iconUrl") val iconUrl: String,                 // 游戏图标URL
    val screenshots: List<String> = emptyList(), // 游戏截图URL列表
    val rating: Double,                    // 游戏评分
    val downloads: Long,                   // 下载次数（单位：次）
    val size: String,                      // 安装包大小
    val version: String,                   // 当前版本号
    val developer: String,                 // 开发者
    @SerializedName("releaseDate") val releaseDate: Date,              // 发布日期
    @SerializedName("isFeatured") val isFeatured: Boolean = false,               // 是否推荐游戏
    val tags: List<String> = emptyList(),  // 游戏标签
    @SerializedName("packageName") val packageName: String,         // Android包名
    @SerializedName("downloadUrl") val downloadUrl: String = "",     // 下载链接 - 单一渠道
    @SerializedName("downloadUrls") val downloadUrls: Map<String, String>? = null, // 多渠道下载地址（渠道名->链接）
    val status: String = "active",         // 游戏状态
    @SerializedName("isOnlineGame") val isOnlineGame: Boolean = false,          // 是否为网页游戏
    @SerializedName("onlineGameUrl") val onlineGameUrl: String? = null          // 网页游戏URL（如果是网页游戏）
)
