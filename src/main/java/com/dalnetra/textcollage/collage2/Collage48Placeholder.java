package com.dalnetra.textcollage.collage2;

//dummy class
class Collage48Placeholder {

}
