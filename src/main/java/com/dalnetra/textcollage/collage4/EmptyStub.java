package com.dalnetra.textcollage.collage4;

/*package-private*/ class EmptyStub {}
