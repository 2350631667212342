/*
 * Provider names, matched as strings against the settings in AdsUtils.
 */
package net.dalrevio.ads

enum class AdsType {
	ADMOB, UNITY
}
