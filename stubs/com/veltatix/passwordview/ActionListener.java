// Stand-in for the PIN-entry library's ActionListener (the library is not served; relocated package): told when the
// PIN is complete and when the correct/incorrect animation has ended.
package com.veltatix.passwordview;

public interface ActionListener {
    void onCompleteInput(String input);

    void onEndJudgeAnimation();
}
