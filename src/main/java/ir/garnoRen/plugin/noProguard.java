package ir.garnoRen.plugin;

/*
* marks the plug-in's classes whose names must survive shrinking
* */
public interface noProguard {
}
