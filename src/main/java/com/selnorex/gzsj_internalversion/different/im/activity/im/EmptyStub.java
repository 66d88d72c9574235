package com.selnorex.gzsj_internalversion.different.im.activity.im;

class EmptyStub {
}
