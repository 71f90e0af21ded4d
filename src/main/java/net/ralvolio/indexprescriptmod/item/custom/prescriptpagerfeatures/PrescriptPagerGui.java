package net.ralvolio.indexprescriptmod.item.custom.prescriptpagerfeatures;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.ralvolio.indexprescriptmod.network.ClientToServerUpdatePagerData;
import net.ralvolio.indexprescriptmod.network.IndexPrescriptModPacketHandler;

import org.jetbrains.annotations.NotNull;

//THE GUI!!!!!!!
public class PrescriptPagerGui extends Screen { //the pager's settings screen
	//fields u will mod with

	private static final ResourceLocation PRESCRIPT_PAGER_BACKGROUND = new ResourceLocation("indexprescriptmod","textures/gui/prescriptpagergui.png");


	PrescriptPagerOnOffWidget onOffSwitch;
	public ItemStack prescriptPagerItemStack;
	private int screenWidth = Minecraft.m_91087_().m_91268_().m_85445_();
	private int screenHeight = Minecraft.m_91087_().m_91268_().m_85446_();
	EditBox channelIDInput;

	InteractionHand playerHand;

	private CompoundTag prescriptPagerTag;
	private Level prescriptPagerLevel;



	public PrescriptPagerGui(InteractionHand pHand) {
		//title and lang useless to me in this case
		super(Component.m_237113_("Prescript Pager Gui"));
		playerHand = pHand;
		//assign the ItemStack in the player's hand to me (idc if that is the pager, THIS is the pager)
		prescriptPagerItemStack = Minecraft.m_91087_().f_91074_.m_21120_(playerHand);
		//GET THEIR NBTS (in short, DATA) for interpretation
		prescriptPagerTag = prescriptPagerItemStack.m_41784_();
		//declare the button
		onOffSwitch = new PrescriptPagerOnOffWidget(
				Minecraft.m_91087_().f_91062_,
				(screenWidth / 2 + 20), (screenHeight / 2 - 12),
				25, 10,
				Component.m_237113_("On Off Switch"),
				prescriptPagerTag.m_128471_("pagerActive")
		); //font, x, y, width, height, message, active

		//declare the channelID
		channelIDInput = new EditBox(
				Minecraft.m_91087_().f_91062_,
				screenWidth / 2 - 80, screenHeight / 2 + 7, 125, 25,
				Component.m_237113_("Channel ID")
		); //font, x, y, width, height, message
		//set the text to the data I fetch from the pager
		channelIDInput.m_94144_(prescriptPagerTag.m_128461_("pagerChannel"));
	}

	//NECESSARY TO CALL TO SHOW ME!!!!!!!
	@Override
	protected void m_7856_() { //init
		super.m_7856_();
		//keep the widgets on the background when the window is resized
		onOffSwitch.m_264152_(f_96543_ / 2 + 20, f_96544_ / 2 - 12);
		channelIDInput.m_264152_(f_96543_ / 2 - 80, f_96544_ / 2 + 7);
		//text color
		onOffSwitch.m_94202_(0x9DFF);
		onOffSwitch.m_94182_(false); //makes the button not dependent on the default button textures (there are none)
		channelIDInput.m_94202_(0x9DFF);
		channelIDInput.m_94182_(false); //makes the button not dependent on the default button textures (there are none)
		channelIDInput.m_94199_(20); //max char
		//do not forget to addRenderableNarratable :/
		m_142416_(onOffSwitch);
		m_142416_(channelIDInput);


	}

	@Override
	public void m_86600_() {
		super.m_86600_();
	}

	//THIS IS SUPER IMPORTANT, OTHERWISE U WILL FREEZE THE GAME!!!!!!!!!!!!!!!!!!
	@Override
	public boolean m_7043_() //this should be false if you don't want to pause the game
	{
		return false;
	}



	//bye bye
	@Override
	public void m_7379_() {
		IndexPrescriptModPacketHandler.INSTANCE.sendToServer(
				new ClientToServerUpdatePagerData(
						playerHand,
						onOffSwitch.prescriptPagerActive,
						channelIDInput.m_94155_()
				)
		);
		super.m_7379_();
	}



	//renderer
	@Override
	public void m_88315_(@NotNull GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
		super.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
		//background
		//pass in the position of texture in my image
		pGuiGraphics.m_280163_(
				PRESCRIPT_PAGER_BACKGROUND,
				f_96543_ / 2 - 113, f_96544_ / 2 - 56,
				0,0, 226, 112,//113 56
				226, 112);
		channelIDInput.m_87963_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);

		if (onOffSwitch.prescriptPagerActive) {
			onOffSwitch.m_94144_("ON");
		} else
			onOffSwitch.m_94144_("OFF");

		onOffSwitch.m_87963_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);



	}


}
