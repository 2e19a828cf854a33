package com.jalrotra.offerwall;

/**
 * Callback through which the offerwall reports rewards to the game.
 */
public interface OfferwallCreditsListener {
    /**
     * 告诉游戏奖励了多少
     * @param credits 奖励的数量
     */
    public void onCreditsReceived(int credits);
}
