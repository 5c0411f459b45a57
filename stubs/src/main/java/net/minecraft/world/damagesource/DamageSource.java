// Stand-in for the host: a damage source.
package net.minecraft.world.damagesource;

public class DamageSource {
}
