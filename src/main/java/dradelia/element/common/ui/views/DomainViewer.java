package dradelia.element.common.ui.views;

import dradelia.application.model.IApplicationService;
import dradelia.application.model.ProblemType;
import dradelia.element.common.ui.messages.Messages;
import dradelia.element.common.ui.providers.DomainDescriptionLabelProvider;
import dradelia.element.common.ui.providers.DomainNameLabelProvider;
import dradelia.element.common.ui.providers.DomainValuationLabelProvider;
import dradelia.entity.domain.Domain;
import dradelia.model.domain.service.IDomainService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.Optional;
import org.eclipse.e4.core.services.events.IEventBroker;
import org.eclipse.e4.core.services.nls.Translation;
import org.eclipse.e4.ui.di.UIEventTopic;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.e4.ui.workbench.modeling.EPartService;
import org.eclipse.e4.ui.workbench.modeling.ESelectionService;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.DelegatingStyledCellLabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableColumn;

/**
 * The Class DomainViewer.
 */
public class DomainViewer {

	/** The application service. */
	@Inject IApplicationService		appService;

	/** The framework domain service. */
	@Inject IDomainService 			domainService;

	/** The selection service. */
	@Inject
	ESelectionService					selectionService;

	/** The current part. */
	@Inject
	MPart								currentPart;

	/** The part service. */
	@Inject
	EPartService						partService;

	/** The eclipse context. */
	@Inject
	IEclipseContext						context;

	/** The broker. */
	@Inject
	IEventBroker						broker;

	/** The common messages. */
	@Inject
	@Translation private Messages						messages;

	/** The domain messages. */
	@Inject
	@Translation private dradelia.entity.domain.messages.Messages	domainMessages;

	/** The viewer. */
	private TableViewer							viewer;

	/** The Constant BUS_ID. */
	private static final String  				BUS_ID = "TOPIC_SELECTION/FRAMEWORK/DOMAIN";

	/**
	 * First Column - Name.
	 */
	TableViewerColumn nameColumn;

	/** Second Column - Description (Optional). */
	TableViewerColumn descriptionColumn;

	/** Third column - Valuation (Optional). */
	TableViewerColumn valuationColumn;


	/**
	 * Creates the controls for the current class (TableViewer).
	 *
	 * @param parent The parent composite
	 * @param showSecondColumn Should show the second column (Description)
	 * @param showThirdColumn Should show the third column (Valuation)
	 */
	public void createControls(Composite parent, boolean showSecondColumn, boolean showThirdColumn) {

		// The viewer must exist before any column is attached to it.
		createTableViewer(parent);

		createNameColumn();

		// Optional columns stay null when not requested. The draw methods check for null because
		// locale changes call them regardless.
		if (showSecondColumn)
			createDescriptionColumn();

		if (showThirdColumn)
			createValuationColumn();

		// The listener is added before the first input is set.
		addListeners();

		updateViewer();

	}

	/**
	 *  Add listeners
	 *  Local: Table selection changed -> send the selected Domain to the ESelectionService and BUS
	 */
	private void addListeners() {

		// Local: Table selected (left click) send ENTITY.class through BUS_ID 
		viewer.addSelectionChangedListener(e -> {
			// The selection is forwarded only for Ranking problems. For other problem types,
			// selecting a row has no effect beyond the table itself.
			ProblemType type = appService.getProblemType();

			// Solo procesa el dominio seleccionado si el problema es tipo Ranking
			if (type.equals(ProblemType.Ranking)) {
				IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
				// Only the first selected element is used. An empty selection yields null, which
				// is set and posted as it is.
				selectionService.setSelection(selection.getFirstElement());

				Map<String, Object> m = new HashMap<>();
				// The map key is the translated Domain_entity message, so receivers must read it
				// with the same key.
				m.put(domainMessages.Domain_entity, selection.getFirstElement());
				// post() delivers asynchronously. Subscribers of BUS_ID receive the map after this
				// listener returns.
				broker.post(BUS_ID, m);
			}
		});		

	}


	/**
	 * Creates the name column.
	 */
	private void createNameColumn() {
		nameColumn = new TableViewerColumn(viewer, SWT.NONE);
		nameColumn.getColumn().setWidth(200);
		// Created through the context so the provider's @Inject fields are filled in.
		DomainNameLabelProvider provider = ContextInjectionFactory.make(DomainNameLabelProvider.class,
				context);
		nameColumn.setLabelProvider(new DelegatingStyledCellLabelProvider(provider));
		drawNameColumn();
	}

	/**
	 * Draw name column.
	 */
	private void drawNameColumn() {
		if (nameColumn != null)
			nameColumn.getColumn().setText(messages.label_domain_name);
	}

	/**
	 * Creates the description column.
	 */
	private void createDescriptionColumn() {
		descriptionColumn = new TableViewerColumn(viewer, SWT.NONE);
		descriptionColumn.getColumn().setWidth(200);
		DomainDescriptionLabelProvider provider = ContextInjectionFactory.make(DomainDescriptionLabelProvider.class,
				context);
		descriptionColumn.setLabelProvider(new DelegatingStyledCellLabelProvider(provider));
		drawDescriptionColumn();
	}

	/**
	 * Draw description column.
	 */
	private void drawDescriptionColumn() {
		if (descriptionColumn != null)
			descriptionColumn.getColumn().setText(messages.label_domain_description);
	}

	/**
	 * Creates the valuation column.
	 */
	private void createValuationColumn() {
		valuationColumn = new TableViewerColumn(viewer, SWT.NONE);
		valuationColumn.getColumn().setWidth(200);
		DomainValuationLabelProvider provider = ContextInjectionFactory.make(DomainValuationLabelProvider.class,
				context);
		valuationColumn.setLabelProvider(new DelegatingStyledCellLabelProvider(provider));
		drawValuationColumn();
	}

	/**
	 * Draw valuation column.
	 */
	private void drawValuationColumn() {
		if (valuationColumn != null)
			valuationColumn.getColumn().setText(messages.label_domain_valuation);
	}

	/**
	 * Creates the table viewer.
	 *
	 * @param parent the parent
	 */
	private void createTableViewer(Composite parent) {
		// FULL_SELECTION makes a click anywhere in a row select the whole row.
		viewer = new TableViewer(parent, SWT.FULL_SELECTION);
		viewer.setContentProvider(new ArrayContentProvider());
		viewer.getTable().setHeaderVisible(true);
	}

	/**
	 * Update viewer.
	 */
	public void updateViewer() {
		// This can run before createControls, for example on a locale change; it does nothing
		// until the viewer exists.
		if (viewer != null) {
			Domain[] items = domainService.getAll();
			// Sorting requires Domain to be Comparable. Otherwise it throws ClassCastException.
			Arrays.sort(items);
			viewer.setInput(items);

			// Packing after setting the input sizes columns to the new content, replacing the
			// initial 200-pixel width.
			packColumnsViewer();
		}
	}

	/**
	 * Pack columns viewer.
	 */
	private void packColumnsViewer() {
		for (TableColumn tc : viewer.getTable().getColumns())
			tc.pack();
	}

	/**
	 * Redraws the column headers and updates the viewer when the locale changes.
	 *
	 * @param locale the new locale
	 */
	@Inject
	@Optional
	private void getNotified(@UIEventTopic("org/eclipse/e4/core/NLS/LOCALE_CHANGE") Locale locale) {
		// The headers are reset from the messages injected for the new locale.
		drawNameColumn();		
		drawDescriptionColumn();		
		drawValuationColumn();

		updateViewer();		
	}
}
