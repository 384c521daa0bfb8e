/**
 * Stand-in for the ScratchCardLayout library's listener: told once when the card is revealed.
 */
package dev.skymansandy.scratchcardlayout.listener;

public interface ScratchListener {

    void onScratchComplete();
}
