package com.ralvelia.mixin.essential;

import com.ralvelia.ElementaTextTranslations;

import java.time.LocalDate;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "gg.essential.util.TimeFormatKt", remap = false)
public abstract class DateFormatMixin {
	/**
	 * Passes the untranslated result on so formatDate has the original text to fall back on. As in Essential's own
	 * text, the year is shown only when withYearIfNotCurrent is set and the date is not in the current year.
	 */
	@Inject(method = "formatDate(Ljava/time/LocalDate;Z)Ljava/lang/String;", at = @At("RETURN"), cancellable = true, remap = false, require = 0)
	private static void ralvelia$date(LocalDate date, boolean withYearIfNotCurrent, CallbackInfoReturnable<String> cir) {
		cir.setReturnValue(ElementaTextTranslations.formatDate(date, withYearIfNotCurrent && date.getYear() != LocalDate.now().getYear(), cir.getReturnValue()));
	}
}
